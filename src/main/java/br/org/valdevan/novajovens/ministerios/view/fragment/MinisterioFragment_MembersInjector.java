/*
 * Fills the @Inject fields of MinisterioFragment from two providers. The SharedPreferences
 * declared in AbstractFragment is set through AbstractFragment_MembersInjector, and then the
 * fragment's own sharedPreferences and presenter fields are assigned. create is a static factory
 * that does the same as the constructor.
 */
package br.org.valdevan.novajovens.ministerios.view.fragment;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novajovens.ministerios.presenter.MinisterioPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MinisterioFragment_MembersInjector implements MembersInjector<MinisterioFragment> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<MinisterioPresenter> presenterProvider;

    public MinisterioFragment_MembersInjector(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<MinisterioPresenter> presenterProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MinisterioFragment instance) {
        // A null instance is rejected with a NullPointerException before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        AbstractFragment_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider);
        // The fragment's own fields are read from the providers at this moment. Whether they
        // receive a new object or a shared one depends on how each provider is bound.
        instance.sharedPreferences = sharedPreferencesProvider.get();
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<MinisterioFragment> create(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<MinisterioPresenter> presenterProvider) {
        return new MinisterioFragment_MembersInjector(sharedPreferencesProvider, presenterProvider);
    }
}
