/*
 * Factory that builds a new BibliaOnMembroPresenter on every get(), pulling a Retrofit and a
 * BibliaOnView from their providers at that moment. create() is the static way to wire it from the
 * two providers.
 */
package br.org.valdevan.novajovens.bibliaon.presenter;

import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BibliaOnMembroPresenter_Factory implements Factory<BibliaOnMembroPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<BibliaOnView> mViewProvider;

  public BibliaOnMembroPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<BibliaOnView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public BibliaOnMembroPresenter get() {
    // Arguments go in the constructor's order, Retrofit first and then the view; no instance is
    // kept between calls.
    return new BibliaOnMembroPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<BibliaOnMembroPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<BibliaOnView> mViewProvider) {
    return new BibliaOnMembroPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
