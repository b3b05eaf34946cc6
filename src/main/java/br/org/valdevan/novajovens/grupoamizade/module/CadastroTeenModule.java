/*
 * Dagger module that keeps the CadastroTeenView given to its constructor and returns that same
 * instance whenever the graph asks for the view.
 */
package br.org.valdevan.novajovens.grupoamizade.module;

import br.org.valdevan.novajovens.grupoamizade.view.CadastroTeenView;

import dagger.Module;
import dagger.Provides;

@Module
public class CadastroTeenModule {

    private final CadastroTeenView mView;

    public CadastroTeenModule(CadastroTeenView view) {
        this.mView = view;
    }

    @Provides
    CadastroTeenView providerGrupoAmizadeView() {
        return mView;
    }
}
