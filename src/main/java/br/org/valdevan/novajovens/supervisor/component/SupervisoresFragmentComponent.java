/*
 * Declares the single injection entry point that fills a SupervisoresFragment's dependencies.
 */
package br.org.valdevan.novajovens.supervisor.component;

import br.org.valdevan.novajovens.supervisor.view.fragment.SupervisoresFragment;

public interface SupervisoresFragmentComponent {
    void inject(SupervisoresFragment fragment);
}
