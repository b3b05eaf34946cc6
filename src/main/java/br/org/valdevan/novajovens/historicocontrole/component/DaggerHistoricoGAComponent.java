/*
 * Wires the history screen's activity, fragment and pager fragment to one shared presenter.
 * Retrofit and SharedPreferences come from a parent ServiceComponent, and the view comes from a
 * HistoricoGAModule. Callers go through Builder and must set both the module and the service
 * component before build(). The constructor then runs initialize once, which chains providers: the
 * view provider feeds the presenter provider, and the presenter provider feeds all three members
 * injectors. Because the view and presenter providers are wrapped in DoubleCheck, every inject
 * call on one component instance gets the same presenter and view.
 */
package br.org.valdevan.novajovens.historicocontrole.component;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.historicocontrole.module.HistoricoGAModule;
import br.org.valdevan.novajovens.historicocontrole.module.HistoricoGAModule_GrupoAmizadePresenterFactory;
import br.org.valdevan.novajovens.historicocontrole.module.HistoricoGAModule_ProvideControleGAViewFactory;
import br.org.valdevan.novajovens.historicocontrole.presenter.HistoricoPresenter;
import br.org.valdevan.novajovens.historicocontrole.view.HistoricoGAView;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAActivity;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAActivity_MembersInjector;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAFragment;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAFragment_MembersInjector;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAPagerFragment;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAPagerFragment_MembersInjector;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerHistoricoGAComponent implements HistoricoGAComponent {
  /**
   * Not memoized here: each get() asks the service component again, so whether one Retrofit is
   * shared depends on that component.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<HistoricoGAView> provideControleGAViewProvider;

  private Provider<HistoricoPresenter> grupoAmizadePresenterProvider;

  private MembersInjector<HistoricoGAPagerFragment> historicoGAPagerFragmentMembersInjector;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private MembersInjector<HistoricoGAFragment> historicoGAFragmentMembersInjector;

  private MembersInjector<HistoricoGAActivity> historicoGAActivityMembersInjector;

  private DaggerHistoricoGAComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // This anonymous Factory captures the builder's service component when initialize runs. A null
    // from retrofit() throws NullPointerException with this message instead of injecting null.
    this.retrofitProvider =
        new Factory<Retrofit>() {
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first result, so the module's view is read at most once per component.
    this.provideControleGAViewProvider =
        DoubleCheck.provider(
            HistoricoGAModule_ProvideControleGAViewFactory.create(builder.historicoGAModule));

    // Both providers it takes are assigned above, so neither argument is null at this point. The
    // single presenter is created lazily on its first request, not during initialize.
    this.grupoAmizadePresenterProvider =
        DoubleCheck.provider(
            HistoricoGAModule_GrupoAmizadePresenterFactory.create(
                builder.historicoGAModule, retrofitProvider, provideControleGAViewProvider));

    this.historicoGAPagerFragmentMembersInjector =
        HistoricoGAPagerFragment_MembersInjector.create(grupoAmizadePresenterProvider);

    // Uses the same delegating pattern as the Retrofit provider, but for SharedPreferences. Only
    // the fragment injector below receives it.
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

    // The fragment gets preferences, the shared presenter and Retrofit, in the argument order the
    // injector's create method takes.
    this.historicoGAFragmentMembersInjector =
        HistoricoGAFragment_MembersInjector.create(
            sharedPreferencesProvider, grupoAmizadePresenterProvider, retrofitProvider);

    this.historicoGAActivityMembersInjector =
        HistoricoGAActivity_MembersInjector.create(grupoAmizadePresenterProvider, retrofitProvider);
  }

  /**
   * Each inject overload delegates to the injector built in initialize. These fields can't be null
   * here, because the constructor always runs initialize first.
   */
  @Override
  public void inject(HistoricoGAPagerFragment historicoGAPagerFragment) {
    historicoGAPagerFragmentMembersInjector.injectMembers(historicoGAPagerFragment);
  }

  @Override
  public void inject(HistoricoGAFragment historicoGAFragment) {
    historicoGAFragmentMembersInjector.injectMembers(historicoGAFragment);
  }

  @Override
  public void inject(HistoricoGAActivity historicoGAActivity) {
    historicoGAActivityMembersInjector.injectMembers(historicoGAActivity);
  }

  public static final class Builder {
    private ServiceComponent serviceComponent;

    private HistoricoGAModule historicoGAModule;

    private Builder() {}

    /**
     * Both dependencies are required. A missing one fails here with an IllegalStateException
     * naming its class, so a half-configured builder never reaches initialize.
     */
    public HistoricoGAComponent build() {
      if (historicoGAModule == null) {
        throw new IllegalStateException(HistoricoGAModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHistoricoGAComponent(this);
    }

    /**
     * Null is rejected at once. If a setter is called twice, the later value replaces the earlier
     * one.
     */
    public Builder historicoGAModule(HistoricoGAModule historicoGAModule) {
      this.historicoGAModule = Preconditions.checkNotNull(historicoGAModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
