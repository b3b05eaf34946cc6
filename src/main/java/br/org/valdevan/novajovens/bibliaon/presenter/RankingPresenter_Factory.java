/*
 * Factory that constructs a new RankingPresenter on each get(), taking Retrofit and RankingView
 * from their providers at call time; create() wires it from those providers.
 */
package br.org.valdevan.novajovens.bibliaon.presenter;

import br.org.valdevan.novajovens.bibliaon.view.activity.RankingView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RankingPresenter_Factory implements Factory<RankingPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RankingView> mViewProvider;

  public RankingPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<RankingView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public RankingPresenter get() {
    // No instance is kept, so two get() calls yield two presenters that share whatever the
    // providers return.
    return new RankingPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<RankingPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<RankingView> mViewProvider) {
    return new RankingPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
