/*
 * Dagger MembersInjector for BibliaOnMembroFragment. injectMembers rejects a null target with
 * NullPointerException. It then passes the shared-preferences provider to
 * AbstractFragment_MembersInjector so the base class's injected member is set first. Finally it
 * assigns this class's presenter and sharedPreferences fields from their providers.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.bibliaon.presenter.BibliaOnMembroPresenter;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BibliaOnMembroFragment_MembersInjector implements MembersInjector<BibliaOnMembroFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<BibliaOnMembroPresenter> presenterProvider;

  public BibliaOnMembroFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BibliaOnMembroPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BibliaOnMembroFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BibliaOnMembroPresenter> presenterProvider) {
    return new BibliaOnMembroFragment_MembersInjector(sharedPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BibliaOnMembroFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is filled before the subclass fields. Both the base member and the
    // sharedPreferences field below are drawn from the same sharedPreferencesProvider.
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
    instance.presenter = presenterProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
