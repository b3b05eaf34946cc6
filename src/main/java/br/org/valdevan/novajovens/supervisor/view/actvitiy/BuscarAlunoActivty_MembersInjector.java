/*
 * Fills the activity's presenter and sharedPreferences fields from two providers. create only
 * wraps the providers. Each injectMembers call first rejects a null activity with a
 * NullPointerException, then takes one value from each provider, so whether the activity gets a
 * new or a shared instance depends on how the provider is scoped. The target fields are not
 * private, which lets this class in the same package assign them directly.
 */
package br.org.valdevan.novajovens.supervisor.view.actvitiy;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.supervisor.presenter.BuscarAlunoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuscarAlunoActivty_MembersInjector implements MembersInjector<BuscarAlunoActivty> {
  private final Provider<BuscarAlunoPresenter> presenterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BuscarAlunoActivty_MembersInjector(
      Provider<BuscarAlunoPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<BuscarAlunoActivty> create(
      Provider<BuscarAlunoPresenter> presenterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BuscarAlunoActivty_MembersInjector(presenterProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(BuscarAlunoActivty instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
