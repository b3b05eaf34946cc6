/*
 * Fills the presenter and sharedPreferences fields of MembrosBibliaOnAcitivty from two providers.
 * It can assign the fields directly because they are package-private and in the same package.
 * create and the constructor only store the providers; nothing is fetched until injectMembers
 * runs.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.bibliaon.presenter.MembrosBibliaOnPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembrosBibliaOnAcitivty_MembersInjector
    implements MembersInjector<MembrosBibliaOnAcitivty> {
  private final Provider<MembrosBibliaOnPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MembrosBibliaOnAcitivty_MembersInjector(
      Provider<MembrosBibliaOnPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MembrosBibliaOnAcitivty> create(
      Provider<MembrosBibliaOnPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MembrosBibliaOnAcitivty_MembersInjector(presenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MembrosBibliaOnAcitivty instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is requested from each provider on every injection. Whether the same instance comes
    // back depends on how that provider is scoped.
    instance.presenter = presenterProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
