/*
 * Dagger module that gives the SupervisorView passed to its constructor to the object graph, so
 * every consumer of that view type gets this same instance.
 */
package br.org.valdevan.novajovens.supervisor.module;

import br.org.valdevan.novajovens.supervisor.view.SupervisorView;

import dagger.Module;
import dagger.Provides;

@Module
public class SupervisorModule {
    private final SupervisorView mView;

    public SupervisorModule(SupervisorView mView) {
        this.mView = mView;
    }

    @Provides
    SupervisorView providerGrupoAmizadeView() {

        return mView;
    }
}
