/*
 * Assembles the login screen's dependencies by combining a LoginModule, which supplies the view,
 * with a ServiceComponent, which supplies Retrofit and SharedPreferences. Callers set both parts
 * on the Builder, call build, then call inject to fill a LoginActivity. The providers are wired
 * once in initialize and chained: the presenter provider draws on the Retrofit, view and
 * preferences providers, and the activity injector draws on the presenter provider.
 */
package br.org.valdevan.novajovens.login.component;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.login.module.LoginModule;
import br.org.valdevan.novajovens.login.module.LoginModule_ProviderLoginViewFactory;
import br.org.valdevan.novajovens.login.presenter.LoginPresenter;
import br.org.valdevan.novajovens.login.presenter.LoginPresenter_Factory;
import br.org.valdevan.novajovens.login.view.LoginView;
import br.org.valdevan.novajovens.login.view.activity.LoginActivity;
import br.org.valdevan.novajovens.login.view.activity.LoginActivity_MembersInjector;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Not cached: every get asks the service component again, so any reuse of one instance is up to
   * that component.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Wrapped in DoubleCheck, which keeps the first value it gets, so the module is asked for the
   * view at most once per component.
   */
  private Provider<LoginView> providerLoginViewProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Each get builds a new LoginPresenter, since this provider is not wrapped in DoubleCheck.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.retrofitProvider =
        new Factory<Retrofit>() {
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public Retrofit get() {
            // A null Retrofit from the service component raises a NullPointerException with this
            // message when get is called, not when the component is built.
            return Preconditions.checkNotNull(
                serviceComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.providerLoginViewProvider =
        DoubleCheck.provider(LoginModule_ProviderLoginViewFactory.create(builder.loginModule));
    this.sharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                serviceComponent.sharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.loginPresenterProvider =
        LoginPresenter_Factory.create(
            retrofitProvider, providerLoginViewProvider, sharedPreferencesProvider);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(loginPresenterProvider);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Both loginModule and serviceComponent must be set before build; the order of the two calls
   * does not matter.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the first missing part, checking the module
     * before the service component.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // A null argument is rejected here with a NullPointerException, so build only ever sees
      // unset parts, never null ones.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
