/*
 * Builds the object graph for SupervisoresFragment. A Builder collects a SupervisorersModule and a
 * ServiceComponent. The constructor then wires every provider once, and inject passes them to the
 * fragment's members injector. SharedPreferences and Retrofit come from the ServiceComponent on
 * every get. The view is taken from the module and cached, and the presenter is built from
 * Retrofit and that view. build throws unless both inputs were set.
 */
package br.org.valdevan.novajovens.supervisor.component;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.service.component.ServiceComponent;
import br.org.valdevan.novajovens.supervisor.module.SupervisorersModule;
import br.org.valdevan.novajovens.supervisor.module.SupervisorersModule_ProviderSupervisoreseViewFactory;
import br.org.valdevan.novajovens.supervisor.presenter.SupervisoresPresenter;
import br.org.valdevan.novajovens.supervisor.presenter.SupervisoresPresenter_Factory;
import br.org.valdevan.novajovens.supervisor.view.SupervisoresView;
import br.org.valdevan.novajovens.supervisor.view.fragment.SupervisoresFragment;
import br.org.valdevan.novajovens.supervisor.view.fragment.SupervisoresFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSupervisoresFragmentComponent implements SupervisoresFragmentComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SupervisoresView> providerSupervisoreseViewProvider;

  private Provider<SupervisoresPresenter> supervisoresPresenterProvider;

  private MembersInjector<SupervisoresFragment> supervisoresFragmentMembersInjector;

  private DaggerSupervisoresFragmentComponent(Builder builder) {
    // All wiring is done here once, so repeated inject calls reuse the same providers and cached
    // view.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get re-asks the ServiceComponent and throws a NullPointerException with this message if
    // it returns null.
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

    // Mirrors the SharedPreferences provider for Retrofit; the ServiceComponent is captured from
    // the builder when this object is created.
    this.retrofitProvider =
        new Factory<Retrofit>() {
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck holds the view after the first get, so every presenter from this component gets
    // the same view.
    this.providerSupervisoreseViewProvider =
        DoubleCheck.provider(
            SupervisorersModule_ProviderSupervisoreseViewFactory.create(
                builder.supervisorersModule));

    // Reads retrofitProvider and the view provider, which must already be assigned above.
    this.supervisoresPresenterProvider =
        SupervisoresPresenter_Factory.create(retrofitProvider, providerSupervisoreseViewProvider);

    // The fragment receives SharedPreferences and the presenter provider; neither is resolved
    // until injectMembers runs.
    this.supervisoresFragmentMembersInjector =
        SupervisoresFragment_MembersInjector.create(
            sharedPreferencesProvider, supervisoresPresenterProvider);
  }

  @Override
  public void inject(SupervisoresFragment supervisoresFragment) {
    supervisoresFragmentMembersInjector.injectMembers(supervisoresFragment);
  }

  public static final class Builder {
    private SupervisorersModule supervisorersModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    /**
     * The module is checked first, so if both are missing the exception names SupervisorersModule.
     */
    public SupervisoresFragmentComponent build() {

      if (supervisorersModule == null) {
        throw new IllegalStateException(
            SupervisorersModule.class.getCanonicalName() + " must be set");
      }

      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }

      return new DaggerSupervisoresFragmentComponent(this);
    }

    /**
     * Rejects null immediately; calling it again keeps only the latest module.
     */
    public Builder supervisorersModule(SupervisorersModule supervisorersModule) {
      this.supervisorersModule = Preconditions.checkNotNull(supervisorersModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
