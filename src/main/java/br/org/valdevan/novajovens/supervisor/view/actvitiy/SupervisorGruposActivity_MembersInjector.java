/*
 * Fills a SupervisorGruposActivity's injected fields from two providers, one for the shared
 * preferences and one for the supervisor presenter. The constructor and create only store the
 * providers, and nothing is fetched until injectMembers runs.
 */
package br.org.valdevan.novajovens.supervisor.view.actvitiy;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.supervisor.presenter.SupervisorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupervisorGruposActivity_MembersInjector
    implements MembersInjector<SupervisorGruposActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SupervisorPresenter> presenterProvider;

  public SupervisorGruposActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SupervisorPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SupervisorGruposActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SupervisorPresenter> presenterProvider) {
    return new SupervisorGruposActivity_MembersInjector(sharedPreferencesProvider, presenterProvider);
  }

  /**
   * A null activity is rejected before any provider is touched. Each field then gets one get call
   * on its provider per injection, so every activity receives whatever object its provider hands
   * out at that moment.
   */
  @Override
  public void injectMembers(SupervisorGruposActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
