/*
 * Builds CadastroMinisterioPresenter for Dagger from two providers: each get pulls a Retrofit and
 * a CadastroMinisterioView and constructs a new presenter, so nothing is cached here.
 */
package br.org.valdevan.novajovens.ministerios.presenter;

import br.org.valdevan.novajovens.ministerios.view.CadastroMinisterioView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CadastroMinisterioPresenter_Factory
    implements Factory<CadastroMinisterioPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CadastroMinisterioView> mViewProvider;

  public CadastroMinisterioPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<CadastroMinisterioView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CadastroMinisterioPresenter get() {
    // Both providers are queried on every get. Whether repeated calls share a Retrofit depends on
    // retrofitProvider, not on this factory.
    return new CadastroMinisterioPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<CadastroMinisterioPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<CadastroMinisterioView> mViewProvider) {
    return new CadastroMinisterioPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
