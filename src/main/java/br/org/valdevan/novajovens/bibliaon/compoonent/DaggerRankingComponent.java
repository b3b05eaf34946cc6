/*
 * Wires the dependencies for RankingFragment. Its single inject method hands the fragment to a
 * members injector that supplies SharedPreferences and a RankingPresenter. The presenter is built
 * from Retrofit, taken from the ServiceComponent, and a RankingView held once by DoubleCheck from
 * the RankingModule. An instance comes from builder(), with both the module and the service
 * component set before build().
 */
package br.org.valdevan.novajovens.bibliaon.compoonent;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.bibliaon.module.RankingModule;
import br.org.valdevan.novajovens.bibliaon.module.RankingModule_PoviderBibliaOnViewFactory;
import br.org.valdevan.novajovens.bibliaon.presenter.RankingPresenter;
import br.org.valdevan.novajovens.bibliaon.presenter.RankingPresenter_Factory;
import br.org.valdevan.novajovens.bibliaon.view.activity.RankingFragment;
import br.org.valdevan.novajovens.bibliaon.view.activity.RankingFragment_MembersInjector;
import br.org.valdevan.novajovens.bibliaon.view.activity.RankingView;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerRankingComponent implements RankingComponent {
  /**
   * Each get calls ServiceComponent.retrofit anew; there is no caching at this level.
   */
  private Provider<Retrofit> retrofitProvider;

  private Provider<RankingView> poviderBibliaOnViewProvider;

  private Provider<RankingPresenter> rankingPresenterProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private MembersInjector<RankingFragment> rankingFragmentMembersInjector;

  /**
   * Only Builder.build calls this, after confirming the module and service component are present.
   */
  private DaggerRankingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The preferences and retrofit providers, then the view, then the presenter are assigned before
   * the injector that uses them. Otherwise the factories would receive null providers.
   */
  private void initialize(final Builder builder) {

    this.sharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          // Fixed to the builder's service component at creation; later builder changes are not
          // seen.
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public SharedPreferences get() {
            // If the service component yields null, this throws a NullPointerException with this
            // message instead of returning it.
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

    // DoubleCheck keeps the first RankingView from the module and returns it on every later get
    // within this component.
    this.poviderBibliaOnViewProvider =
        DoubleCheck.provider(
            RankingModule_PoviderBibliaOnViewFactory.create(builder.rankingModule));

    this.rankingPresenterProvider =
        RankingPresenter_Factory.create(retrofitProvider, poviderBibliaOnViewProvider);

    this.rankingFragmentMembersInjector =
        RankingFragment_MembersInjector.create(sharedPreferencesProvider, rankingPresenterProvider);
  }

  @Override
  public void inject(RankingFragment pFragment) {
    rankingFragmentMembersInjector.injectMembers(pFragment);
  }

  public static final class Builder {
    private RankingModule rankingModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException if either dependency was never set. The module is checked
     * before the service component.
     */
    public RankingComponent build() {
      if (rankingModule == null) {
        throw new IllegalStateException(RankingModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRankingComponent(this);
    }

    public Builder rankingModule(RankingModule rankingModule) {
      // Null is refused here, so build only reports dependencies that were never set.
      this.rankingModule = Preconditions.checkNotNull(rankingModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
