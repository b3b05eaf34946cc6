/*
 * Fills a MembrosFragment's injected fields. The base AbstractFragment fields go first through
 * their own injector, then the presenter and the fragment's own SharedPreferences field. Each
 * value comes from the providers given at creation.
 */
package br.org.valdevan.novajovens.membros.fragment;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novajovens.membros.presenter.MembrosPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembrosFragment_MembersInjector implements MembersInjector<MembrosFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MembrosPresenter> presenterProvider;

  public MembrosFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MembrosPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MembrosFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MembrosPresenter> presenterProvider) {
    return new MembrosFragment_MembersInjector(sharedPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MembrosFragment instance) {
    // A null fragment is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
    instance.presenter = presenterProvider.get();
    // The same provider feeds both the base class's field and this one, and each get call goes
    // back to that provider.
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
