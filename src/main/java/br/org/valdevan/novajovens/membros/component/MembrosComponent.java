/*
 * Declares the one injection entry point that fills a MembrosFragment's fields.
 */
package br.org.valdevan.novajovens.membros.component;

import br.org.valdevan.novajovens.membros.fragment.MembrosFragment;

public interface MembrosComponent {

  void inject(MembrosFragment fragment);
}
