/*
 * Dagger Factory that builds a new BuscarAlunoPresenter on each get call, taking the Retrofit,
 * SharedPreferences and BuscarLiderView from their providers at that moment. Two get calls
 * therefore give two presenters, even if the providers return shared instances. create only stores
 * the three providers and builds nothing until get is called.
 */
package br.org.valdevan.novajovens.supervisor.presenter;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.supervisor.view.BuscarLiderView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BuscarAlunoPresenter_Factory implements Factory<BuscarAlunoPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<BuscarLiderView> mViewProvider;

  public BuscarAlunoPresenter_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BuscarLiderView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public BuscarAlunoPresenter get() {
    // The provider values are passed in the constructor's parameter order: Retrofit,
    // SharedPreferences, then the view.
    return new BuscarAlunoPresenter(
        retrofitProvider.get(), sharedPreferencesProvider.get(), mViewProvider.get());
  }

  public static Factory<BuscarAlunoPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BuscarLiderView> mViewProvider) {
    return new BuscarAlunoPresenter_Factory(
        retrofitProvider, sharedPreferencesProvider, mViewProvider);
  }
}
