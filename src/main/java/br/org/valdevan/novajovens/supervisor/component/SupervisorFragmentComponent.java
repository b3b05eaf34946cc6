/*
 * Declares two injection entry points, one for SupervisorGruposFragment and one for
 * SupervisorGruposActivity, both served by one graph.
 */
package br.org.valdevan.novajovens.supervisor.component;

import br.org.valdevan.novajovens.supervisor.view.actvitiy.SupervisorGruposActivity;
import br.org.valdevan.novajovens.supervisor.view.fragment.SupervisorGruposFragment;

public interface SupervisorFragmentComponent {
    void inject(SupervisorGruposFragment fragment);
    void inject(SupervisorGruposActivity activity);
}
