/*
 * Injects an EnviarNotificacaoFragment from two providers, read afresh on each injectMembers call,
 * so what the fragment gets depends on each provider's caching.
 */
package br.org.valdevan.novajovens.notificacao;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novajovens.notificacao.presenter.EnviarNotificacaoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills EnviarNotificacaoFragment: the superclass field first, then the presenter.
 */
public final class EnviarNotificacaoFragment_MembersInjector implements MembersInjector<EnviarNotificacaoFragment> {
    /**
     * Passed to AbstractFragment's injector, since this class does not set that field itself.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    /**
     * Fed by EnviarNotificacaoPresenter_Factory in DaggerEnviarNotificacaoComponent, which builds
     * a new presenter on each get.
     */
    private final Provider<EnviarNotificacaoPresenter> presenterProvider;

    public EnviarNotificacaoFragment_MembersInjector(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<EnviarNotificacaoPresenter> presenterProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EnviarNotificacaoFragment instance) {
        // A null fragment fails here, before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // AbstractFragment reads its sharedPreferences right after setup(), so it must be set here.
        AbstractFragment_MembersInjector.injectSharedPreferences(
                instance, sharedPreferencesProvider);
        // Set directly because presenter is package-private in the same package; this replaces any
        // presenter the fragment already held.
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<EnviarNotificacaoFragment> create(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<EnviarNotificacaoPresenter> presenterProvider) {
        return new EnviarNotificacaoFragment_MembersInjector(sharedPreferencesProvider, presenterProvider);
    }
}
