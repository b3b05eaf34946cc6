/*
 * Dagger factory for CadastroTeenPresenter. Each get() pulls a Retrofit and a CadastroTeenView
 * from their providers and builds a new presenter, so this factory keeps no instance of its own.
 */
package br.org.valdevan.novajovens.grupoamizade.presenter;

import br.org.valdevan.novajovens.grupoamizade.view.CadastroTeenView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CadastroTeenPresenter_Factory implements Factory<CadastroTeenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CadastroTeenView> mViewProvider;

  public CadastroTeenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<CadastroTeenView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CadastroTeenPresenter get() {
    // Arguments follow the presenter's constructor order, Retrofit first and then the view.
    // Whether those instances are shared is decided by the providers, not here.
    return new CadastroTeenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<CadastroTeenPresenter> create(Provider<Retrofit> retrofitProvider,
      Provider<CadastroTeenView> mViewProvider) {
    return new CadastroTeenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
