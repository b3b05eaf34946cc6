/*
 * Builds the object graph for BuscarAlunoActivty. A Builder collects a BuscarAlunoModule and a
 * ServiceComponent, the constructor wires all providers once, and inject hands them to the
 * activity's members injector. Retrofit and SharedPreferences are requested from the
 * ServiceComponent on every get. The view comes from the module and is cached. The presenter
 * provider is not cached here, unlike the view. build must see both inputs set, or it throws
 * before any wiring happens.
 */
package br.org.valdevan.novajovens.supervisor.component;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.service.component.ServiceComponent;
import br.org.valdevan.novajovens.supervisor.module.BuscarAlunoModule;
import br.org.valdevan.novajovens.supervisor.module.BuscarAlunoModule_ProviderGrupoAmizadeViewFactory;
import br.org.valdevan.novajovens.supervisor.presenter.BuscarAlunoPresenter;
import br.org.valdevan.novajovens.supervisor.presenter.BuscarAlunoPresenter_Factory;
import br.org.valdevan.novajovens.supervisor.view.BuscarLiderView;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.BuscarAlunoActivty;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.BuscarAlunoActivty_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerBuscarAlunoComponent implements BuscarAlunoComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<BuscarLiderView> providerGrupoAmizadeViewProvider;

  private Provider<BuscarAlunoPresenter> buscarAlunoPresenterProvider;

  private MembersInjector<BuscarAlunoActivty> buscarAlunoActivtyMembersInjector;

  private DaggerBuscarAlunoComponent(Builder builder) {
    // All providers are assigned here, so every inject call on this instance reuses the same graph
    // and the same cached view.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get asks the ServiceComponent again and throws a NullPointerException with this message
    // if it returns null, so null never reaches the presenter.
    this.retrofitProvider =
        new Factory<Retrofit>() {
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // DoubleCheck keeps the module's view after the first get, so every presenter built by this
    // component receives the same view instance.
    this.providerGrupoAmizadeViewProvider =
        DoubleCheck.provider(
            BuscarAlunoModule_ProviderGrupoAmizadeViewFactory.create(builder.buscarAlunoModule));

    // Reads the three providers above, so they must already be assigned when this line runs;
    // moving it earlier would capture null fields.
    this.buscarAlunoPresenterProvider =
        BuscarAlunoPresenter_Factory.create(
            retrofitProvider, sharedPreferencesProvider, providerGrupoAmizadeViewProvider);

    // Pairs the presenter provider with SharedPreferences for the activity; nothing is resolved
    // until inject calls injectMembers.
    this.buscarAlunoActivtyMembersInjector =
        BuscarAlunoActivty_MembersInjector.create(
            buscarAlunoPresenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void inject(BuscarAlunoActivty buscarAlunoActivty) {
    buscarAlunoActivtyMembersInjector.injectMembers(buscarAlunoActivty);
  }

  public static final class Builder {
    private BuscarAlunoModule buscarAlunoModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    /**
     * The module is checked first, so when both inputs are missing the exception names
     * BuscarAlunoModule.
     */
    public BuscarAlunoComponent build() {

      if (buscarAlunoModule == null) {
        throw new IllegalStateException(
            BuscarAlunoModule.class.getCanonicalName() + " must be set");
      }

      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }

      return new DaggerBuscarAlunoComponent(this);
    }

    /**
     * Rejects null at once rather than at build time; calling it twice keeps the last module
     * passed.
     */
    public Builder buscarAlunoModule(BuscarAlunoModule buscarAlunoModule) {
      this.buscarAlunoModule = Preconditions.checkNotNull(buscarAlunoModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
