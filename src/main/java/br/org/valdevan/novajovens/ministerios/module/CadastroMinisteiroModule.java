/*
 * Supplies the CadastroMinisterioView given to the constructor to the Dagger graph, so the
 * registration presenter receives the activity that built this module.
 */
package br.org.valdevan.novajovens.ministerios.module;

import br.org.valdevan.novajovens.ministerios.view.CadastroMinisterioView;

import dagger.Module;
import dagger.Provides;

@Module
public class CadastroMinisteiroModule {

    private final CadastroMinisterioView mView;

    public CadastroMinisteiroModule(CadastroMinisterioView view) {
        mView = view;
    }

    @Provides
    CadastroMinisterioView providerGrupoAmizadeView(){
        return mView;
    }
}
