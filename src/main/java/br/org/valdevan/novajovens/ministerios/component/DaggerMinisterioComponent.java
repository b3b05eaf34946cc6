/*
 * Dagger component that wires the ministry list fragment. initialize creates providers for
 * SharedPreferences and Retrofit that delegate to ServiceComponent, a cached view taken from
 * MinisterioModule, and a presenter built from Retrofit and that view. inject hands both the
 * preferences and the presenter to the fragment's members injector. Builder guarantees that both
 * the module and the service component are non-null before any of this runs.
 */
package br.org.valdevan.novajovens.ministerios.component;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.ministerios.module.MinisterioModule;
import br.org.valdevan.novajovens.ministerios.module.MinisterioModule_ProviderGrupoAmizadeViewFactory;
import br.org.valdevan.novajovens.ministerios.presenter.MinisterioPresenter;
import br.org.valdevan.novajovens.ministerios.presenter.MinisterioPresenter_Factory;
import br.org.valdevan.novajovens.ministerios.view.MinisterioView;
import br.org.valdevan.novajovens.ministerios.view.fragment.MinisterioFragment;
import br.org.valdevan.novajovens.ministerios.view.fragment.MinisterioFragment_MembersInjector;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMinisterioComponent implements MinisterioComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<MinisterioView> providerGrupoAmizadeViewProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<MinisterioPresenter> ministerioPresenterProvider;

  private MembersInjector<MinisterioFragment> ministerioFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, so initialize never sees an unset module or service
   * component.
   */
  private DaggerMinisterioComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Delegates each request to ServiceComponent.sharedPreferences. A null result throws a
    // NullPointerException with the message below.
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

    // Works the same way as the preferences provider, but for Retrofit, and reads ServiceComponent
    // again on every get.
    this.retrofitProvider =
        new Factory<Retrofit>() {
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Wrapped in DoubleCheck, so the module's view is requested once and that single instance is
    // then shared by every presenter this component creates.
    this.providerGrupoAmizadeViewProvider =
        DoubleCheck.provider(
            MinisterioModule_ProviderGrupoAmizadeViewFactory.create(
                builder.ministerioModule));

    // The presenter provider is unscoped, so each get constructs a new MinisterioPresenter from
    // the current Retrofit and the cached view.
    this.ministerioPresenterProvider =
        MinisterioPresenter_Factory.create(
            retrofitProvider, providerGrupoAmizadeViewProvider);

    // Both providers passed here must already be assigned, which fixes their order inside
    // initialize.
    this.ministerioFragmentMembersInjector =
        MinisterioFragment_MembersInjector.create(
            sharedPreferencesProvider, ministerioPresenterProvider);
  }

  @Override
  public void inject(MinisterioFragment destino) {
    ministerioFragmentMembersInjector.injectMembers(destino);
  }

  public static final class Builder {
    private MinisterioModule ministerioModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    /**
     * Both dependencies are checked in this order. A missing module is reported first, with its
     * canonical class name in the message.
     */
    public MinisterioComponent build() {
      if (ministerioModule == null) {
        throw new IllegalStateException(
            MinisterioModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(
            ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMinisterioComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, and the last module passed in wins.
     */
    public Builder ministerioModule(MinisterioModule ministerioModule) {
      this.ministerioModule = Preconditions.checkNotNull(ministerioModule);
      return this;
    }

    /**
     * Rejects null at once as well, and this service component supplies both Retrofit and
     * SharedPreferences.
     */
    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
