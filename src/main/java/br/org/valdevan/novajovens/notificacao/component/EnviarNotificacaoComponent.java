package br.org.valdevan.novajovens.notificacao.component;

import br.org.valdevan.novajovens.notificacao.EnviarNotificacaoFragment;
import br.org.valdevan.novajovens.notificacao.module.EnviarNotificacaoModule;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.Component;

/**
 * Depends on ServiceComponent for Retrofit and SharedPreferences; build() requires it and the module.
 */
@Component(modules = {EnviarNotificacaoModule.class}, dependencies = ServiceComponent.class)
public interface EnviarNotificacaoComponent {

    void inject(EnviarNotificacaoFragment destino);

}
