/*
 * Supplies GrupoAmizadeFragment and GrupoAmizadeActivity with a GrupoAmizadePresenter and
 * SharedPreferences through one set of Dagger providers. The Builder must receive a
 * GrupoAmizadeModule and a ServiceComponent. initialize builds providers that pull
 * SharedPreferences and Retrofit from the ServiceComponent and take the GrupoAmizadeView from the
 * module. Retrofit and the view are fed into the presenter factory. Both inject overloads use
 * members injectors built over those same providers, so the fragment and the activity draw from
 * one cached view provider.
 */
package br.org.valdevan.novajovens.grupoamizade.component;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.grupoamizade.module.GrupoAmizadeModule;
import br.org.valdevan.novajovens.grupoamizade.module.GrupoAmizadeModule_ProviderGrupoAmizadeViewFactory;
import br.org.valdevan.novajovens.grupoamizade.presenter.GrupoAmizadePresenter;
import br.org.valdevan.novajovens.grupoamizade.presenter.GrupoAmizadePresenter_Factory;
import br.org.valdevan.novajovens.grupoamizade.view.GrupoAmizadeView;
import br.org.valdevan.novajovens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novajovens.grupoamizade.view.fragment.GrupoAmizadeFragment_MembersInjector;
import br.org.valdevan.novajovens.service.component.ServiceComponent;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.GrupoAmizadeActivity;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.GrupoAmizadeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerGrupoAmizadeComponent implements GrupoAmizadeComponent {
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<GrupoAmizadeView> providerGrupoAmizadeViewProvider;

  private Provider<GrupoAmizadePresenter> grupoAmizadePresenterProvider;

  private MembersInjector<GrupoAmizadeFragment> grupoAmizadeFragmentMembersInjector;

  private MembersInjector<GrupoAmizadeActivity> grupoAmizadeActivityMembersInjector;

  private DaggerGrupoAmizadeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.sharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Each get() asks the ServiceComponent again; a null result throws NullPointerException
          // with the message below rather than being injected.
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public SharedPreferences get() {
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
                serviceComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first view the module provides, so every get() on this provider
    // returns the same GrupoAmizadeView, whether it is reached from the fragment's side or the
    // activity's side.
    this.providerGrupoAmizadeViewProvider =
        DoubleCheck.provider(
            GrupoAmizadeModule_ProviderGrupoAmizadeViewFactory.create(
                builder.grupoAmizadeModule));

    // This provider has no DoubleCheck around it, so this component adds no caching of presenters.
    this.grupoAmizadePresenterProvider =
        GrupoAmizadePresenter_Factory.create(retrofitProvider, providerGrupoAmizadeViewProvider);

    // The two injectors take the same providers in opposite order: preferences first for the
    // fragment, and the presenter first for the activity.
    this.grupoAmizadeFragmentMembersInjector =
        GrupoAmizadeFragment_MembersInjector.create(
            sharedPreferencesProvider, grupoAmizadePresenterProvider);

    this.grupoAmizadeActivityMembersInjector =
        GrupoAmizadeActivity_MembersInjector.create(
            grupoAmizadePresenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void inject(GrupoAmizadeFragment grupoAmizadeFragment) {
    grupoAmizadeFragmentMembersInjector.injectMembers(grupoAmizadeFragment);
  }

  @Override
  public void inject(GrupoAmizadeActivity grupoAmizadeActivity) {
    grupoAmizadeActivityMembersInjector.injectMembers(grupoAmizadeActivity);
  }

  public static final class Builder {
    private GrupoAmizadeModule grupoAmizadeModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    public GrupoAmizadeComponent build() {
      // A missing module or ServiceComponent is reported here with IllegalStateException, before
      // any provider is built.
      if (grupoAmizadeModule == null) {
        throw new IllegalStateException(
            GrupoAmizadeModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGrupoAmizadeComponent(this);
    }

    public Builder grupoAmizadeModule(GrupoAmizadeModule grupoAmizadeModule) {
      this.grupoAmizadeModule = Preconditions.checkNotNull(grupoAmizadeModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
