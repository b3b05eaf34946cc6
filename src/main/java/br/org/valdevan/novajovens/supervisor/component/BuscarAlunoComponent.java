/*
 * Declares the single injection entry point that fills a BuscarAlunoActivty's dependencies.
 */
package br.org.valdevan.novajovens.supervisor.component;

import br.org.valdevan.novajovens.supervisor.view.actvitiy.BuscarAlunoActivty;

public interface BuscarAlunoComponent {
    void inject(BuscarAlunoActivty buscarAlunoActivty);
}
