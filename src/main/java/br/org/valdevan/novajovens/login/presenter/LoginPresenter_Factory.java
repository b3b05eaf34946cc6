/*
 * Builds LoginPresenter instances from three providers for the Retrofit client, the view and the
 * preferences. It is created once by DaggerLoginComponent and read through get by
 * LoginActivity_MembersInjector.
 */
package br.org.valdevan.novajovens.login.presenter;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.login.view.LoginView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<LoginView> mViewProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LoginPresenter_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<LoginView> mViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(
        retrofitProvider.get(), mViewProvider.get(), sharedPreferencesProvider.get());
  }

  public static Factory<LoginPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<LoginView> mViewProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginPresenter_Factory(retrofitProvider, mViewProvider, sharedPreferencesProvider);
  }
}
