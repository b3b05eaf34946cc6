/*
 * Supplies the MinisterioView given at construction to the Dagger graph, so the list presenter
 * receives whichever view built the module.
 */
package br.org.valdevan.novajovens.ministerios.module;

import br.org.valdevan.novajovens.ministerios.view.MinisterioView;

import dagger.Module;
import dagger.Provides;

@Module
public class MinisterioModule {

    private final MinisterioView mView;

    public MinisterioModule(MinisterioView view) {
        mView = view;
    }

    @Provides
    MinisterioView providerGrupoAmizadeView(){
        return mView;
    }
}
