/*
 * Dagger factory for GrupoAmizadePresenter. Each get() pulls a Retrofit and a GrupoAmizadeView
 * from their providers and builds a new presenter, so this factory keeps no instance of its own.
 */
package br.org.valdevan.novajovens.grupoamizade.presenter;

import br.org.valdevan.novajovens.grupoamizade.view.GrupoAmizadeView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GrupoAmizadePresenter_Factory implements Factory<GrupoAmizadePresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GrupoAmizadeView> mViewProvider;

  public GrupoAmizadePresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GrupoAmizadeView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public GrupoAmizadePresenter get() {
    // Arguments follow the presenter's constructor order, Retrofit first and then the view.
    // Whether those instances are shared is decided by the providers, not here.
    return new GrupoAmizadePresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<GrupoAmizadePresenter> create(Provider<Retrofit> retrofitProvider,
      Provider<GrupoAmizadeView> mViewProvider) {
    return new GrupoAmizadePresenter_Factory(retrofitProvider, mViewProvider);
  }
}
