/*
 * Dagger module that gives the SupervisoresView passed to its constructor to the object graph, so
 * every consumer of that view type gets this same instance.
 */
package br.org.valdevan.novajovens.supervisor.module;

import br.org.valdevan.novajovens.supervisor.view.SupervisoresView;

import dagger.Module;
import dagger.Provides;

@Module
public class SupervisorersModule {
    private final SupervisoresView mView;

    public SupervisorersModule(SupervisoresView mView) {
        this.mView = mView;
    }

    @Provides
    SupervisoresView providerSupervisoreseView() {

        return mView;
    }
}
