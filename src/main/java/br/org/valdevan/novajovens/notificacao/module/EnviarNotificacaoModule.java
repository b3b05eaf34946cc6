/*
 * Hands the view it was built with to Dagger, so the presenter injected into the notification
 * screen reports back to that same fragment.
 */
package br.org.valdevan.novajovens.notificacao.module;

import br.org.valdevan.novajovens.notificacao.view.EnviarNotificacaoView;

import dagger.Module;
import dagger.Provides;

@Module
public class EnviarNotificacaoModule {

    private final EnviarNotificacaoView mView;

    public EnviarNotificacaoModule(EnviarNotificacaoView view) {
        mView = view;
    }

    @Provides
    EnviarNotificacaoView providerEnviarNotificacaoView(){
        return mView;
    }
}
