/*
 * Dagger module that keeps the GrupoAmizadeView given to its constructor and returns that same
 * instance whenever the graph asks for the view.
 */
package br.org.valdevan.novajovens.grupoamizade.module;

import br.org.valdevan.novajovens.grupoamizade.view.GrupoAmizadeView;

import dagger.Module;
import dagger.Provides;

@Module
public class GrupoAmizadeModule {
    private final GrupoAmizadeView mView;

    public GrupoAmizadeModule(GrupoAmizadeView view) {
        this.mView = view;
    }

    @Provides
    GrupoAmizadeView providerGrupoAmizadeView() {
        return mView;
    }
}
