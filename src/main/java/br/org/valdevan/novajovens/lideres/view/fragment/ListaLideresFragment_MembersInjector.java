/*
 * Dagger member injector that fills a ListaLideresFragment from two providers. It first runs the
 * base-class injection for AbstractFragment, then sets presenter and this class's
 * sharedPreferences field, each value taken from its provider's get().
 */
package br.org.valdevan.novajovens.lideres.view.fragment;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novajovens.lideres.presenter.ListaLideresPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListaLideresFragment_MembersInjector
    implements MembersInjector<ListaLideresFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ListaLideresPresenter> presenterProvider;

  public ListaLideresFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ListaLideresPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ListaLideresFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ListaLideresPresenter> presenterProvider) {
    return new ListaLideresFragment_MembersInjector(sharedPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ListaLideresFragment instance) {
    // A null target throws NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected first, and sharedPreferences is then fetched again for the
    // subclass field, so both come from the same provider.
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
    instance.presenter = presenterProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
