/*
 * Injects a SupervisorGruposFragment. The shared preferences go both to the base fragment, through
 * the AbstractFragment injector, and to this class's own field, and the presenter is fetched last.
 * Nothing is fetched until injectMembers is called.
 */
package br.org.valdevan.novajovens.supervisor.view.fragment;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novajovens.supervisor.presenter.SupervisorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupervisorGruposFragment_MembersInjector
    implements MembersInjector<SupervisorGruposFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SupervisorPresenter> presenterProvider;

  public SupervisorGruposFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SupervisorPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SupervisorGruposFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SupervisorPresenter> presenterProvider) {
    return new SupervisorGruposFragment_MembersInjector(sharedPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SupervisorGruposFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is filled first through its own injector. This class's field then gets a
    // separate get call on the same provider.
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
