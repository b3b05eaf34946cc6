/*
 * Injects a MainActivity by passing its one SharedPreferences provider on to
 * AbstractNavigationActivity's injector, so MainActivity itself declares nothing to fill.
 */
package br.org.valdevan.novajovens.main.activity;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.common.views.activity.AbstractNavigationActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainActivity, whose only injected field is inherited from AbstractNavigationActivity.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Read only inside injectMembers, once per injection, so what each activity receives depends on
   * how the provider caches.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MainActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Same result as calling the constructor directly.
   */
  public static MembersInjector<MainActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MainActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity fails here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private in AbstractNavigationActivity, so its own injector sets it.
    AbstractNavigationActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider);
  }
}
