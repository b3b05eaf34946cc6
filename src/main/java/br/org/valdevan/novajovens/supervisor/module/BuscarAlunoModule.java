/*
 * Dagger module that gives the BuscarLiderView passed to its constructor to the object graph, so
 * every consumer of that view type gets this same instance.
 */
package br.org.valdevan.novajovens.supervisor.module;

import br.org.valdevan.novajovens.supervisor.view.BuscarLiderView;

import dagger.Module;
import dagger.Provides;

@Module
public class BuscarAlunoModule {
    private final BuscarLiderView mView;

    public BuscarAlunoModule(BuscarLiderView mView) {
        this.mView = mView;
    }

    @Provides
    BuscarLiderView providerGrupoAmizadeView() {

        return mView;
    }
}
