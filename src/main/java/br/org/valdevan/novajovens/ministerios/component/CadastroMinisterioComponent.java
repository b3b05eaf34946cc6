/*
 * Dagger graph for the ministry registration activity. It combines CadastroMinisteiroModule with
 * bindings exported by ServiceComponent.
 */
package br.org.valdevan.novajovens.ministerios.component;

import br.org.valdevan.novajovens.ministerios.module.CadastroMinisteiroModule;
import br.org.valdevan.novajovens.ministerios.view.acitivty.CadastroMinisterioActivity;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.Component;

@Component(modules = {CadastroMinisteiroModule.class}, dependencies = ServiceComponent.class)
public interface CadastroMinisterioComponent {

    // Fills the activity's injectable members from this graph.
    void inject(CadastroMinisterioActivity destino);

}
