/*
 * Builds one object graph shared by SupervisorGruposFragment and SupervisorGruposActivity. A
 * Builder collects a SupervisorModule and a ServiceComponent, and the constructor wires every
 * provider once. The two inject methods then fill their targets from the same providers.
 * SharedPreferences and Retrofit are fetched from the ServiceComponent on each get. The view is
 * cached by DoubleCheck, so the fragment and the activity injected by one instance share a view.
 * The presenter here needs only Retrofit and the view; SharedPreferences goes straight to the
 * injected classes.
 */
package br.org.valdevan.novajovens.supervisor.component;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.service.component.ServiceComponent;
import br.org.valdevan.novajovens.supervisor.module.SupervisorModule;
import br.org.valdevan.novajovens.supervisor.module.SupervisorModule_ProviderGrupoAmizadeViewFactory;
import br.org.valdevan.novajovens.supervisor.presenter.SupervisorPresenter;
import br.org.valdevan.novajovens.supervisor.presenter.SupervisorPresenter_Factory;
import br.org.valdevan.novajovens.supervisor.view.SupervisorView;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.SupervisorGruposActivity;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.SupervisorGruposActivity_MembersInjector;
import br.org.valdevan.novajovens.supervisor.view.fragment.SupervisorGruposFragment;
import br.org.valdevan.novajovens.supervisor.view.fragment.SupervisorGruposFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSupervisorFragmentComponent implements SupervisorFragmentComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<SupervisorView> providerGrupoAmizadeViewProvider;

  private Provider<SupervisorPresenter> supervisorPresenterProvider;

  private MembersInjector<SupervisorGruposFragment> supervisorGruposFragmentMembersInjector;

  private MembersInjector<SupervisorGruposActivity> supervisorGruposActivityMembersInjector;

  private DaggerSupervisorFragmentComponent(Builder builder) {
    // Wiring happens once per component, so a component reused for both the fragment and the
    // activity gives them one graph.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Re-queries the ServiceComponent on every get and throws a NullPointerException with this
    // message if the result is null.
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

    // Same pattern as the SharedPreferences provider, applied to the Retrofit instance the
    // presenter needs.
    this.retrofitProvider =
        new Factory<Retrofit>() {
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Caches the module's view after its first get, so all presenters built by this component hold
    // the same view.
    this.providerGrupoAmizadeViewProvider =
        DoubleCheck.provider(
            SupervisorModule_ProviderGrupoAmizadeViewFactory.create(builder.supervisorModule));

    // Depends on retrofitProvider and the view provider, so both must be assigned before this
    // line.
    this.supervisorPresenterProvider =
        SupervisorPresenter_Factory.create(retrofitProvider, providerGrupoAmizadeViewProvider);

    // Both members injectors receive the same two providers, so the fragment and the activity are
    // filled the same way.
    this.supervisorGruposFragmentMembersInjector =
        SupervisorGruposFragment_MembersInjector.create(
            sharedPreferencesProvider, supervisorPresenterProvider);

    this.supervisorGruposActivityMembersInjector =
        SupervisorGruposActivity_MembersInjector.create(
            sharedPreferencesProvider, supervisorPresenterProvider);
  }

  /**
   * Uses the injector built in initialize; no wiring is repeated per call.
   */
  @Override
  public void inject(SupervisorGruposFragment supervisorGruposFragment) {
    supervisorGruposFragmentMembersInjector.injectMembers(supervisorGruposFragment);
  }

  /**
   * Shares the providers with the fragment overload, including the cached view.
   */
  @Override
  public void inject(SupervisorGruposActivity supervisorGruposActivity) {
    supervisorGruposActivityMembersInjector.injectMembers(supervisorGruposActivity);
  }

  public static final class Builder {
    private SupervisorModule supervisorModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    /**
     * Checks the module before the ServiceComponent, so with both missing the message names
     * SupervisorModule.
     */
    public SupervisorFragmentComponent build() {

      if (supervisorModule == null) {
        throw new IllegalStateException(
            SupervisorModule.class.getCanonicalName() + " must be set");
      }

      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }

      return new DaggerSupervisorFragmentComponent(this);
    }

    /**
     * Null is rejected at once; a second call replaces the first module.
     */
    public Builder supervisorModule(SupervisorModule supervisorModule) {
      this.supervisorModule = Preconditions.checkNotNull(supervisorModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
