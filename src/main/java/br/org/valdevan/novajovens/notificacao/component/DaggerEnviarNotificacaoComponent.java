/*
 * Builds, once per component, the providers that turn a ServiceComponent and an
 * EnviarNotificacaoModule into an injected fragment. Builder collects both and build() refuses to
 * go on without either; the constructor then runs initialize, which links the providers in
 * dependency order. Each inject call hands the fragment to the members injector, which pulls
 * SharedPreferences from ServiceComponent and a new presenter built on ServiceComponent's Retrofit
 * and the module's view.
 */
package br.org.valdevan.novajovens.notificacao.component;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.notificacao.EnviarNotificacaoFragment;
import br.org.valdevan.novajovens.notificacao.EnviarNotificacaoFragment_MembersInjector;
import br.org.valdevan.novajovens.notificacao.module.EnviarNotificacaoModule;
import br.org.valdevan.novajovens.notificacao.module.EnviarNotificacaoModule_ProviderEnviarNotificacaoViewFactory;
import br.org.valdevan.novajovens.notificacao.presenter.EnviarNotificacaoPresenter;
import br.org.valdevan.novajovens.notificacao.presenter.EnviarNotificacaoPresenter_Factory;
import br.org.valdevan.novajovens.notificacao.view.EnviarNotificacaoView;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires ServiceComponent's SharedPreferences and Retrofit and the module's view into the fragment.
 */
public final class DaggerEnviarNotificacaoComponent implements EnviarNotificacaoComponent {
  /**
   * Not cached here: each get goes back to ServiceComponent, which decides whether the same
   * Retrofit is returned.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Cached after the first get, so every presenter made by this component sees the same view.
   */
  private Provider<EnviarNotificacaoView> providerEnviarNotificacaoViewProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<EnviarNotificacaoPresenter> enviarNotificacaoPresenterProvider;

  private MembersInjector<EnviarNotificacaoFragment> enviarNotificacaoFragmentMembersInjector;

  /**
   * Private; instances come only from Builder.build after both dependencies are checked.
   */
  private DaggerEnviarNotificacaoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.sharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Copied from the builder when initialize runs, so a later change to the builder does
          // not reach this factory.
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public SharedPreferences get() {
            // A null from ServiceComponent becomes a NullPointerException with this message
            // instead of being handed to the fragment.
            return Preconditions.checkNotNull(
                serviceComponent.sharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.retrofitProvider =
        new Factory<Retrofit>() {
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The module already returns one view instance; DoubleCheck additionally makes the module be
    // called only once.
    this.providerEnviarNotificacaoViewProvider =
        DoubleCheck.provider(
            EnviarNotificacaoModule_ProviderEnviarNotificacaoViewFactory.create(
                builder.enviarNotificacaoModule));

    // Assigned after retrofitProvider and the view provider, which it reads.
    this.enviarNotificacaoPresenterProvider =
        EnviarNotificacaoPresenter_Factory.create(
            retrofitProvider, providerEnviarNotificacaoViewProvider);

    this.enviarNotificacaoFragmentMembersInjector =
        EnviarNotificacaoFragment_MembersInjector.create(
            sharedPreferencesProvider, enviarNotificacaoPresenterProvider);
  }

  /**
   * Every call builds a new presenter through the factory chain, so injecting the same fragment
   * twice replaces its presenter.
   */
  @Override
  public void inject(EnviarNotificacaoFragment destino) {
    enviarNotificacaoFragmentMembersInjector.injectMembers(destino);
  }

  public static final class Builder {
    private EnviarNotificacaoModule enviarNotificacaoModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    public EnviarNotificacaoComponent build() {
      // The module is checked first, so when both are missing the error names the module.
      if (enviarNotificacaoModule == null) {
        throw new IllegalStateException(
            EnviarNotificacaoModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(
            ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEnviarNotificacaoComponent(this);
    }

    public Builder enviarNotificacaoModule(EnviarNotificacaoModule enviarNotificacaoModule) {
      // A null argument throws right away, so the checks in build only catch a setter that was
      // never called.
      this.enviarNotificacaoModule = Preconditions.checkNotNull(enviarNotificacaoModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
