/*
 * Dagger members injector for AbstractFragment: it copies a SharedPreferences from its provider
 * into the fragment's package-visible field. injectMembers throws NullPointerException for a null
 * fragment; the static injectSharedPreferences has no such check. The field must be filled before
 * onViewCreated reads the stored profile.
 */
package br.org.valdevan.novajovens.common.views.frgment;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractFragment_MembersInjector implements MembersInjector<AbstractFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AbstractFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(AbstractFragment instance) {
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.sharedPreferences = sharedPreferencesProvider.get();
    }
  }

  public static void injectSharedPreferences(
      AbstractFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
