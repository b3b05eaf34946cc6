/*
 * Sets the presenter and sharedPreferences fields of GrupoAmizadeActivity from the two providers
 * it holds. create only wraps the constructor. injectMembers rejects a null activity, then calls
 * get on each provider during each injection, so whether a fresh presenter is made each time
 * depends on the provider.
 */
package br.org.valdevan.novajovens.supervisor.view.actvitiy;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.grupoamizade.presenter.GrupoAmizadePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GrupoAmizadeActivity_MembersInjector implements MembersInjector<GrupoAmizadeActivity> {
    private final Provider<GrupoAmizadePresenter> presenterProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public GrupoAmizadeActivity_MembersInjector(
            Provider<GrupoAmizadePresenter> presenterProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        this.presenterProvider = presenterProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<GrupoAmizadeActivity> create(
            Provider<GrupoAmizadePresenter> presenterProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new GrupoAmizadeActivity_MembersInjector(presenterProvider, sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(GrupoAmizadeActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigns the fields directly, which works only because the activity's fields are not
        // private and this class is in the same package.
        instance.presenter = presenterProvider.get();
        instance.sharedPreferences = sharedPreferencesProvider.get();
    }
}
