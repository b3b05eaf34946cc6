/*
 * Fills a fragment's injected fields from two providers. The shared preferences go first through
 * the base fragment's injector. Then the presenter and the fragment's own sharedPreferences field
 * are set, and initView later reads that field. A null instance is rejected with a
 * NullPointerException before any provider is asked for a value.
 */
package br.org.valdevan.novajovens.grupoamizade.view.fragment;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novajovens.grupoamizade.presenter.GrupoAmizadePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrupoAmizadeFragment_MembersInjector implements MembersInjector<GrupoAmizadeFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GrupoAmizadePresenter> presenterProvider;

  public GrupoAmizadeFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GrupoAmizadePresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GrupoAmizadeFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GrupoAmizadePresenter> presenterProvider) {
    return new GrupoAmizadeFragment_MembersInjector(sharedPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(GrupoAmizadeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
    // A value is drawn from the provider on each injection, and the fragment keeps whatever it
    // returns.
    instance.presenter = presenterProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
