/*
 * Dagger members injector that fills a SupervisoresFragment's injected fields from two providers,
 * built through create and applied through injectMembers.
 */
package br.org.valdevan.novajovens.supervisor.view.fragment;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novajovens.supervisor.presenter.SupervisoresPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SupervisoresFragment: the superclass field first, then this class's own fields.
 */
public final class SupervisoresFragment_MembersInjector
    implements MembersInjector<SupervisoresFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them afresh.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SupervisoresPresenter> presenterProvider;

  public SupervisoresFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SupervisoresPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SupervisoresFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SupervisoresPresenter> presenterProvider) {
    return new SupervisoresFragment_MembersInjector(sharedPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SupervisoresFragment instance) {
    // A null fragment is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself goes to the superclass helper, and the next line calls get() separately;
    // whether both fields end up with the same instance rests on the provider's scope.
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
    // This class declares its own sharedPreferences, separate from the one AbstractFragment
    // receives, so it is set here as well.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    // The presenter is fetched last, after both SharedPreferences fields are set.
    instance.presenter = presenterProvider.get();
  }
}
