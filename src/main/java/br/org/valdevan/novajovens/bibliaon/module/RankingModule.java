/*
 * Dagger module whose single provider returns the RankingView passed in at construction, the same
 * reference on every call.
 */
package br.org.valdevan.novajovens.bibliaon.module;

import br.org.valdevan.novajovens.bibliaon.view.activity.RankingView;

import dagger.Module;
import dagger.Provides;

@Module
public class RankingModule {

    private final RankingView mView;

    public RankingModule(RankingView view) {
        mView = view;
    }

    @Provides
    RankingView poviderBibliaOnView(){
        return mView;
    }

}
