/*
 * Lists the three screen classes this component can fill with dependencies. Each overload injects
 * into an instance the caller already has, so a screen passes itself in after it is constructed.
 */
package br.org.valdevan.novajovens.historicocontrole.component;

import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAActivity;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAFragment;
import br.org.valdevan.novajovens.historicocontrole.view.fragment.HistoricoGAPagerFragment;

public interface HistoricoGAComponent {
    void inject(HistoricoGAPagerFragment historicoGAPagerFragment);
    void inject(HistoricoGAFragment historicoGAFragment);
    void inject(HistoricoGAActivity historicoGAActivity);
}
