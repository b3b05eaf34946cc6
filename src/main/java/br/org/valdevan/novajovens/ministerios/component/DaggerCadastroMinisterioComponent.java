/*
 * Dagger component that wires the ministry registration activity. initialize builds a provider
 * chain once: Retrofit comes from ServiceComponent, the view comes from the module, and the
 * presenter combines both. inject then applies the members injector to the activity. Instances can
 * only be obtained through Builder, which refuses to build until both the module and the service
 * component are set.
 */
package br.org.valdevan.novajovens.ministerios.component;

import br.org.valdevan.novajovens.ministerios.module.CadastroMinisteiroModule;
import br.org.valdevan.novajovens.ministerios.module.CadastroMinisteiroModule_ProviderGrupoAmizadeViewFactory;
import br.org.valdevan.novajovens.ministerios.presenter.CadastroMinisterioPresenter;
import br.org.valdevan.novajovens.ministerios.presenter.CadastroMinisterioPresenter_Factory;
import br.org.valdevan.novajovens.ministerios.view.CadastroMinisterioView;
import br.org.valdevan.novajovens.ministerios.view.acitivty.CadastroMinisterioActivity;
import br.org.valdevan.novajovens.ministerios.view.acitivty.CadastroMinisterioActivity_MembersInjector;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerCadastroMinisterioComponent implements CadastroMinisterioComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<CadastroMinisterioView> providerGrupoAmizadeViewProvider;

  private Provider<CadastroMinisterioPresenter> cadastroMinisterioPresenterProvider;

  private MembersInjector<CadastroMinisterioActivity> cadastroMinisterioActivityMembersInjector;

  /**
   * Private, so the Builder's null checks always run before initialize reads its fields.
   */
  private DaggerCadastroMinisterioComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get delegates to the ServiceComponent captured from the builder, so the Retrofit
    // instance is whatever that component returns on every call. A null result fails here with a
    // NullPointerException.
    this.retrofitProvider =
        new Factory<Retrofit>() {
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck calls the module once on the first get and then returns that same view on every
    // later get from this component.
    this.providerGrupoAmizadeViewProvider =
        DoubleCheck.provider(
            CadastroMinisteiroModule_ProviderGrupoAmizadeViewFactory.create(
                builder.cadastroMinisteiroModule));

    // The presenter provider is not scoped, so each request builds a new presenter, while the view
    // it receives stays shared.
    this.cadastroMinisterioPresenterProvider =
        CadastroMinisterioPresenter_Factory.create(
            retrofitProvider, providerGrupoAmizadeViewProvider);

    // The presenter provider must already exist at this point, which is why this step comes last
    // in initialize.
    this.cadastroMinisterioActivityMembersInjector =
        CadastroMinisterioActivity_MembersInjector.create(cadastroMinisterioPresenterProvider);
  }

  @Override
  public void inject(CadastroMinisterioActivity destino) {
    cadastroMinisterioActivityMembersInjector.injectMembers(destino);
  }

  public static final class Builder {
    private CadastroMinisteiroModule cadastroMinisteiroModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    /**
     * Both checks run before construction, so a missing dependency is reported by class name
     * instead of surfacing later as a null inside a provider.
     */
    public CadastroMinisterioComponent build() {
      if (cadastroMinisteiroModule == null) {
        throw new IllegalStateException(
            CadastroMinisteiroModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(
            ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCadastroMinisterioComponent(this);
    }

    /**
     * Passing null fails at once with a NullPointerException rather than at build time, and
     * calling this again replaces the earlier module.
     */
    public Builder cadastroMinisteiroModule(CadastroMinisteiroModule cadastroMinisteiroModule) {
      this.cadastroMinisteiroModule = Preconditions.checkNotNull(cadastroMinisteiroModule);
      return this;
    }

    /**
     * The same null rule applies here, and the last value set is the one that build uses.
     */
    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
