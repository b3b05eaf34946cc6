/*
 * Dagger Factory that builds a new SupervisoresPresenter on each get call, with the Retrofit and
 * SupervisoresView read from their providers at that moment. create only stores the two providers
 * and builds nothing itself, so no dependency is resolved until get runs.
 */
package br.org.valdevan.novajovens.supervisor.presenter;

import br.org.valdevan.novajovens.supervisor.view.SupervisoresView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SupervisoresPresenter_Factory implements Factory<SupervisoresPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SupervisoresView> mViewProvider;

  public SupervisoresPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<SupervisoresView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public SupervisoresPresenter get() {
    return new SupervisoresPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<SupervisoresPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<SupervisoresView> mViewProvider) {
    return new SupervisoresPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
