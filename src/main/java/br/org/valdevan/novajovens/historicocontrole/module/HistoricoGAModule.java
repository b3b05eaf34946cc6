/*
 * Holds the view passed in by the screen and hands it out unchanged. It also builds a presenter
 * from Retrofit and a view for the component's factories; each grupoAmizadePresenter call creates
 * a new presenter.
 */
package br.org.valdevan.novajovens.historicocontrole.module;

import br.org.valdevan.novajovens.historicocontrole.presenter.HistoricoPresenter;
import br.org.valdevan.novajovens.historicocontrole.view.HistoricoGAView;

import retrofit2.Retrofit;

public class HistoricoGAModule {

    private final HistoricoGAView mView;

    public HistoricoGAModule(HistoricoGAView mView) {
        this.mView = mView;
    }

    HistoricoGAView provideControleGAView() {
        return this.mView;
    }

    HistoricoPresenter grupoAmizadePresenter(Retrofit retrofit, HistoricoGAView mView) {
        return new HistoricoPresenter(retrofit, mView);
    }
}
