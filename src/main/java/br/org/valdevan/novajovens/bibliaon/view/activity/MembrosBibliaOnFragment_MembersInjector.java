/*
 * Fills a MembrosBibliaOnFragment's injected fields. First it runs AbstractFragment's own
 * injection of SharedPreferences, then it sets this class's presenter and sharedPreferences
 * fields. Only the two providers passed to create or the constructor are used. No values are
 * fetched until injectMembers runs.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.bibliaon.presenter.MembrosBibliaOnPresenter;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembrosBibliaOnFragment_MembersInjector
    implements MembersInjector<MembrosBibliaOnFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MembrosBibliaOnPresenter> presenterProvider;

  public MembrosBibliaOnFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MembrosBibliaOnPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MembrosBibliaOnFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MembrosBibliaOnPresenter> presenterProvider) {
    return new MembrosBibliaOnFragment_MembersInjector(
        sharedPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MembrosBibliaOnFragment instance) {
    // A null target fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass step comes first, so the base fragment's field is set as well. The
    // SharedPreferences provider is asked twice per injection: once for the base class and once
    // for this class's own field.
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
    instance.presenter = presenterProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
