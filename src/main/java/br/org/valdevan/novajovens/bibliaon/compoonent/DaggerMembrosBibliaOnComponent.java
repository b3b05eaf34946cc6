/*
 * Assembles the providers for MembrosBibliaOnFragment and MembrosBibliaOnAcitivty and injects them
 * into those screens on request. A MembrosBibliaOnModule supplies the view, and a ServiceComponent
 * supplies SharedPreferences and Retrofit. The presenter provider combines Retrofit with that
 * view, and two members injectors pair the presenter with the preferences. Obtain an instance
 * through builder(), set both the module and the service component, and call build() before
 * calling inject.
 */
package br.org.valdevan.novajovens.bibliaon.compoonent;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.bibliaon.module.MembrosBibliaOnModule;
import br.org.valdevan.novajovens.bibliaon.module.MembrosBibliaOnModule_PoviderBibliaOnViewFactory;
import br.org.valdevan.novajovens.bibliaon.presenter.MembrosBibliaOnPresenter;
import br.org.valdevan.novajovens.bibliaon.presenter.MembrosBibliaOnPresenter_Factory;
import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnAcitivty;
import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnAcitivty_MembersInjector;
import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnFragment;
import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnFragment_MembersInjector;
import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnView;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMembrosBibliaOnComponent implements MembrosBibliaOnComponent {
  /**
   * Goes back to ServiceComponent.sharedPreferences each time get is called; no value is stored
   * here.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<MembrosBibliaOnView> poviderBibliaOnViewProvider;

  private Provider<MembrosBibliaOnPresenter> membrosBibliaOnPresenterProvider;

  private MembersInjector<MembrosBibliaOnFragment> membrosBibliaOnFragmentMembersInjector;

  private MembersInjector<MembrosBibliaOnAcitivty> membrosBibliaOnAcitivtyMembersInjector;

  /**
   * Reachable only through Builder.build, which guarantees neither dependency is null.
   */
  private DaggerMembrosBibliaOnComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are wired leaf-first. sharedPreferences and retrofit are set up first, then the
   * view, then the presenter built on them, and finally the two injectors that consume the
   * presenter and preferences. Moving a later assignment above an earlier one would pass a
   * still-null field.
   */
  private void initialize(final Builder builder) {

    this.sharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Captured from the builder at this moment, so setting a different service component on
          // the builder afterwards has no effect here.
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public SharedPreferences get() {
            // A null result from the service component is turned into a NullPointerException with
            // this message instead of reaching the presenter or screen.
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

    // Wrapped in DoubleCheck, so the module's MembrosBibliaOnView is obtained once per component
    // and reused on every later get.
    this.poviderBibliaOnViewProvider =
        DoubleCheck.provider(
            MembrosBibliaOnModule_PoviderBibliaOnViewFactory.create(builder.membrosBibliaOnModule));

    this.membrosBibliaOnPresenterProvider =
        MembrosBibliaOnPresenter_Factory.create(retrofitProvider, poviderBibliaOnViewProvider);

    // The fragment injector takes preferences then presenter, while the activity injector below
    // takes presenter then preferences; each order follows its create method.
    this.membrosBibliaOnFragmentMembersInjector =
        MembrosBibliaOnFragment_MembersInjector.create(
            sharedPreferencesProvider, membrosBibliaOnPresenterProvider);

    this.membrosBibliaOnAcitivtyMembersInjector =
        MembrosBibliaOnAcitivty_MembersInjector.create(
            membrosBibliaOnPresenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void inject(MembrosBibliaOnFragment pFragment) {
    membrosBibliaOnFragmentMembersInjector.injectMembers(pFragment);
  }

  @Override
  public void inject(MembrosBibliaOnAcitivty pAcitivty) {
    membrosBibliaOnAcitivtyMembersInjector.injectMembers(pAcitivty);
  }

  public static final class Builder {
    private MembrosBibliaOnModule membrosBibliaOnModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    /**
     * Checks the module first, then the service component. The first one missing raises
     * IllegalStateException with that class's canonical name plus " must be set".
     */
    public MembrosBibliaOnComponent build() {
      if (membrosBibliaOnModule == null) {
        throw new IllegalStateException(
            MembrosBibliaOnModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMembrosBibliaOnComponent(this);
    }

    public Builder membrosBibliaOnModule(MembrosBibliaOnModule membrosBibliaOnModule) {
      // Rejects null immediately, so only a skipped call can leave this field empty at build time.
      this.membrosBibliaOnModule = Preconditions.checkNotNull(membrosBibliaOnModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
