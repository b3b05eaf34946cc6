/*
 * Dagger MembersInjector that fills BibliaOnMembroActivity's two @Inject fields. Each
 * injectMembers call takes a value from each Provider, presenter first and then shared
 * preferences. A null target is rejected with NullPointerException. create is the static factory
 * that pairs the two providers.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.bibliaon.presenter.BibliaOnMembroPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BibliaOnMembroActivity_MembersInjector implements MembersInjector<BibliaOnMembroActivity> {
  private final Provider<BibliaOnMembroPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BibliaOnMembroActivity_MembersInjector(
      Provider<BibliaOnMembroPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<BibliaOnMembroActivity> create(
      Provider<BibliaOnMembroPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BibliaOnMembroActivity_MembersInjector(presenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BibliaOnMembroActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which requires them to be non-private in the activity.
    instance.presenter = presenterProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
