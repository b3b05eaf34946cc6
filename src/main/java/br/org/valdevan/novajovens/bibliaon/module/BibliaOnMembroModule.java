/*
 * Dagger module that hands the BibliaOnView passed to its constructor to anything in the graph
 * that asks for that view type.
 */
package br.org.valdevan.novajovens.bibliaon.module;

import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnView;

import dagger.Module;
import dagger.Provides;

@Module
public class BibliaOnMembroModule {

    private final BibliaOnView mView;

    public BibliaOnMembroModule(BibliaOnView view) {
        mView = view;
    }

    @Provides
    BibliaOnView poviderBibliaOnView(){
        return mView;
    }

}
