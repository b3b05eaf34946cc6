/*
 * Supplies the members screen's dependencies to Dagger: the view handed to the constructor, and a
 * presenter built from an outside Retrofit plus that same view.
 */
package br.org.valdevan.novajovens.membros.module;

import br.org.valdevan.novajovens.membros.fragment.MembrosView;
import br.org.valdevan.novajovens.membros.presenter.MembrosPresenter;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public class MembrosModule {

    private final MembrosView mView;

    public MembrosModule(MembrosView view) {
        this.mView = view;
    }

    @Provides
    MembrosView provideControleGAView(){
        return mView;
    }

    /**
     * The view parameter is filled from provideControleGAView, so the presenter always receives
     * the constructor's view.
     */
    @Provides
    MembrosPresenter grupoAmizadePresenter(Retrofit retrofit, MembrosView mView){
        return new MembrosPresenter(retrofit, mView);
    }

}
