/*
 * Declares the single entry point that injects dependencies into a RankingFragment.
 */
package br.org.valdevan.novajovens.bibliaon.compoonent;

import br.org.valdevan.novajovens.bibliaon.view.activity.RankingFragment;

public interface RankingComponent {
    void inject(RankingFragment pFragment);
}
