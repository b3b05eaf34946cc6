/*
 * Wires a CadastroTeenActivity to its presenter through Dagger providers. The Builder requires
 * both a CadastroTeenModule and a ServiceComponent. initialize then chains the providers: the
 * presenter factory gets a Retrofit taken from the ServiceComponent and a CadastroTeenView from
 * the module. inject passes the activity to a members injector built over the presenter provider.
 */
package br.org.valdevan.novajovens.grupoamizade.component;

import br.org.valdevan.novajovens.grupoamizade.module.CadastroTeenModule;
import br.org.valdevan.novajovens.grupoamizade.module.CadastroTeenModule_ProviderGrupoAmizadeViewFactory;
import br.org.valdevan.novajovens.grupoamizade.presenter.CadastroTeenPresenter;
import br.org.valdevan.novajovens.grupoamizade.presenter.CadastroTeenPresenter_Factory;
import br.org.valdevan.novajovens.grupoamizade.view.CadastroTeenView;
import br.org.valdevan.novajovens.grupoamizade.view.activity.CadastroTeenActivity;
import br.org.valdevan.novajovens.grupoamizade.view.activity.CadastroTeenActivity_MembersInjector;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerCadastroTeenComponent implements CadastroTeenComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<CadastroTeenView> providerGrupoAmizadeViewProvider;

  private Provider<CadastroTeenPresenter> cadastroTeenPresenterProvider;

  private MembersInjector<CadastroTeenActivity> cadastroTeenActivityMembersInjector;

  private DaggerCadastroTeenComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.retrofitProvider =
        new Factory<Retrofit>() {
          // The ServiceComponent is captured when initialize runs, and retrofit() is called on it
          // again on every get().
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public Retrofit get() {
            // A null Retrofit fails here with a NullPointerException carrying this message instead
            // of reaching the presenter.
            return Preconditions.checkNotNull(
                serviceComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first view the module returns, so each later get() on this provider
    // returns that same CadastroTeenView.
    this.providerGrupoAmizadeViewProvider =
        DoubleCheck.provider(
            CadastroTeenModule_ProviderGrupoAmizadeViewFactory.create(
                builder.cadastroTeenModule));

    // Unlike the view, the presenter provider is not wrapped in DoubleCheck, so no caching is
    // added at this level.
    this.cadastroTeenPresenterProvider =
        CadastroTeenPresenter_Factory.create(retrofitProvider, providerGrupoAmizadeViewProvider);

    this.cadastroTeenActivityMembersInjector =
        CadastroTeenActivity_MembersInjector.create(cadastroTeenPresenterProvider);
  }

  @Override
  public void inject(CadastroTeenActivity cadastroTeenActivity) {
    cadastroTeenActivityMembersInjector.injectMembers(cadastroTeenActivity);
  }

  public static final class Builder {
    private CadastroTeenModule cadastroTeenModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    public CadastroTeenComponent build() {
      // Fails fast with IllegalStateException if either dependency was never set; the setters
      // already reject null through checkNotNull.
      if (cadastroTeenModule == null) {
        throw new IllegalStateException(CadastroTeenModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCadastroTeenComponent(this);
    }

    public Builder cadastroTeenModule(CadastroTeenModule cadastroTeenModule) {
      this.cadastroTeenModule = Preconditions.checkNotNull(cadastroTeenModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
