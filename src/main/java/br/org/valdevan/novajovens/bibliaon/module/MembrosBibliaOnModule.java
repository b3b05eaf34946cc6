/*
 * Dagger module that exposes the MembrosBibliaOnView given to its constructor, so presenters built
 * from the graph receive that same view instance.
 */
package br.org.valdevan.novajovens.bibliaon.module;

import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnView;

import dagger.Module;
import dagger.Provides;

@Module
public class MembrosBibliaOnModule {

    private final MembrosBibliaOnView mView;

    public MembrosBibliaOnModule(MembrosBibliaOnView view) {
        mView = view;
    }

    @Provides
    MembrosBibliaOnView poviderBibliaOnView(){
        return mView;
    }

}
