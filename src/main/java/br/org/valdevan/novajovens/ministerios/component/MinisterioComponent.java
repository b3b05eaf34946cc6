/*
 * Dagger graph for the ministry fragment, built from MinisterioModule together with dependencies
 * exported by ServiceComponent.
 */
package br.org.valdevan.novajovens.ministerios.component;

import br.org.valdevan.novajovens.ministerios.module.MinisterioModule;
import br.org.valdevan.novajovens.ministerios.view.fragment.MinisterioFragment;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.Component;

@Component(modules = {MinisterioModule.class}, dependencies = ServiceComponent.class)
public interface MinisterioComponent {

    // Fills the fragment's injectable members from this graph.
    void inject(MinisterioFragment destino);

}
