/*
 * Declares the injection entry points: each inject call fills the dependency fields of the given
 * activity or fragment.
 */
package br.org.valdevan.novajovens.bibliaon.compoonent;

import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnMembroActivity;
import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnMembroFragment;

public interface BibliaOnMembroComponent {

    void inject(BibliaOnMembroActivity pActivity);

    void inject(BibliaOnMembroFragment pFragment);
}
