/*
 * Contract for injecting the leaders fragment's dependencies; DaggerListaLideresComponent
 * implements it.
 */
package br.org.valdevan.novajovens.lideres.component;

import br.org.valdevan.novajovens.lideres.view.fragment.ListaLideresFragment;

public interface ListaLideresComponent {
    void inject(ListaLideresFragment listaLideresFragment);
}
