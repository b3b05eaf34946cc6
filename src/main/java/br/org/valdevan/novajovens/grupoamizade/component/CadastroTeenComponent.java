/*
 * Declares the injection entry point that fills a CadastroTeenActivity's dependencies.
 */
package br.org.valdevan.novajovens.grupoamizade.component;

import br.org.valdevan.novajovens.grupoamizade.view.activity.CadastroTeenActivity;

public interface CadastroTeenComponent {
    void inject(CadastroTeenActivity cadastroTeenActivity);
}
