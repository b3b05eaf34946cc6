/*
 * Creates MinisterioPresenter instances for Dagger, drawing a Retrofit and a MinisterioView from
 * the two providers on each get and returning a new presenter every time.
 */
package br.org.valdevan.novajovens.ministerios.presenter;

import br.org.valdevan.novajovens.ministerios.view.MinisterioView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MinisterioPresenter_Factory implements Factory<MinisterioPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MinisterioView> mViewProvider;

  public MinisterioPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<MinisterioView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public MinisterioPresenter get() {
    return new MinisterioPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  /**
   * create performs no checks and only pairs the providers, so a null provider fails only when get
   * is called.
   */
  public static Factory<MinisterioPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<MinisterioView> mViewProvider) {
    return new MinisterioPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
