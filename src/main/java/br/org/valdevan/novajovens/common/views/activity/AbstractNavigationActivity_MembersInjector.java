/*
 * Dagger members injector for AbstractNavigationActivity: it copies a SharedPreferences from its
 * provider into the activity's package-visible field. injectMembers throws NullPointerException
 * for a null activity, while the static injectSharedPreferences does no check of its own. Either
 * must run before onCreate reads the stored profile through that field.
 */
package br.org.valdevan.novajovens.common.views.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractNavigationActivity_MembersInjector
    implements MembersInjector<AbstractNavigationActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AbstractNavigationActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(AbstractNavigationActivity instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.sharedPreferences = sharedPreferencesProvider.get();
    }
  }

  public static void injectSharedPreferences(
      AbstractNavigationActivity instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
