/*
 * Declares two injection entry points, one for GrupoAmizadeFragment and one for
 * GrupoAmizadeActivity, chosen by overload.
 */
package br.org.valdevan.novajovens.grupoamizade.component;

import br.org.valdevan.novajovens.grupoamizade.view.fragment.GrupoAmizadeFragment;
import br.org.valdevan.novajovens.supervisor.view.actvitiy.GrupoAmizadeActivity;

public interface GrupoAmizadeComponent {
    void inject(GrupoAmizadeFragment grupoAmizadeFragment);

    void inject(GrupoAmizadeActivity grupoAmizadeActivity);
}
