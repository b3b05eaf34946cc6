/*
 * Builds the dependency graph for BibliaOnMembroActivity and BibliaOnMembroFragment and injects it
 * into them. The Builder takes a BibliaOnMembroModule and a ServiceComponent. initialize chains
 * providers: Retrofit and SharedPreferences come from the ServiceComponent, the view comes from
 * the module, and the presenter is made from Retrofit plus the view. Create it with builder(), set
 * both dependencies, then call build() before any inject.
 */
package br.org.valdevan.novajovens.bibliaon.compoonent;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.bibliaon.module.BibliaOnMembroModule;
import br.org.valdevan.novajovens.bibliaon.module.BibliaOnMembroModule_PoviderBibliaOnViewFactory;
import br.org.valdevan.novajovens.bibliaon.presenter.BibliaOnMembroPresenter;
import br.org.valdevan.novajovens.bibliaon.presenter.BibliaOnMembroPresenter_Factory;
import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnMembroActivity;
import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnMembroActivity_MembersInjector;
import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnMembroFragment;
import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnMembroFragment_MembersInjector;
import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnView;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerBibliaOnMembroComponent implements BibliaOnMembroComponent {
  /**
   * Asks ServiceComponent.retrofit on every get; nothing in this class caches the result.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<BibliaOnView> poviderBibliaOnViewProvider;

  private Provider<BibliaOnMembroPresenter> bibliaOnMembroPresenterProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private MembersInjector<BibliaOnMembroActivity> bibliaOnMembroActivityMembersInjector;

  private MembersInjector<BibliaOnMembroFragment> bibliaOnMembroFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * dependencies are set.
   */
  private DaggerBibliaOnMembroComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignment matters. The presenter factory receives retrofitProvider and
   * poviderBibliaOnViewProvider, and the injectors receive the presenter and preferences
   * providers. Each of these must already be assigned when it is passed in, or a null field would
   * be captured.
   */
  private void initialize(final Builder builder) {

    this.retrofitProvider =
        new Factory<Retrofit>() {
          // Copied from the builder when this factory is created, so later builder changes do not
          // reach it.
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public Retrofit get() {
            // A null from the service component fails here with a NullPointerException carrying
            // this message, so it is never injected.
            return Preconditions.checkNotNull(
                serviceComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes the module's view: every get on this provider returns the same
    // BibliaOnView, and a newly built component gets its own.
    this.poviderBibliaOnViewProvider =
        DoubleCheck.provider(
            BibliaOnMembroModule_PoviderBibliaOnViewFactory.create(builder.bibliaOnMembroModule));

    this.bibliaOnMembroPresenterProvider =
        BibliaOnMembroPresenter_Factory.create(retrofitProvider, poviderBibliaOnViewProvider);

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

    // The arguments go presenter first, then preferences, unlike the fragment injector below; each
    // must match its create signature.
    this.bibliaOnMembroActivityMembersInjector =
        BibliaOnMembroActivity_MembersInjector.create(
            bibliaOnMembroPresenterProvider, sharedPreferencesProvider);

    this.bibliaOnMembroFragmentMembersInjector =
        BibliaOnMembroFragment_MembersInjector.create(
            sharedPreferencesProvider, bibliaOnMembroPresenterProvider);
  }

  @Override
  public void inject(BibliaOnMembroActivity pActivity) {
    bibliaOnMembroActivityMembersInjector.injectMembers(pActivity);
  }

  @Override
  public void inject(BibliaOnMembroFragment pFragment) {
    bibliaOnMembroFragmentMembersInjector.injectMembers(pFragment);
  }

  public static final class Builder {
    private BibliaOnMembroModule bibliaOnMembroModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    /**
     * Both dependencies are required. For example, building without serviceComponent(...) throws
     * IllegalStateException naming ServiceComponent's canonical name.
     */
    public BibliaOnMembroComponent build() {
      if (bibliaOnMembroModule == null) {
        throw new IllegalStateException(
            BibliaOnMembroModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBibliaOnMembroComponent(this);
    }

    public Builder bibliaOnMembroModule(BibliaOnMembroModule bibliaOnMembroModule) {
      // A null argument is rejected here, at set time, rather than later in build.
      this.bibliaOnMembroModule = Preconditions.checkNotNull(bibliaOnMembroModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
