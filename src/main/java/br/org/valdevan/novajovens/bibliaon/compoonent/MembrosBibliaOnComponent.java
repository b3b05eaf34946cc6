/*
 * Declares the entry points that fill the dependency fields of a MembrosBibliaOnFragment or a
 * MembrosBibliaOnAcitivty.
 */
package br.org.valdevan.novajovens.bibliaon.compoonent;

import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnAcitivty;
import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnFragment;

public interface MembrosBibliaOnComponent {
    void inject(MembrosBibliaOnFragment pFragment);
    void inject(MembrosBibliaOnAcitivty pAcitivty);
}
