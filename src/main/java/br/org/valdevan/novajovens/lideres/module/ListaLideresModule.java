/*
 * Holds the leaders view given at construction and supplies it to the component's factories. It
 * also builds a ListaLideresPresenter from a Retrofit instance and a view.
 */
package br.org.valdevan.novajovens.lideres.module;

import br.org.valdevan.novajovens.lideres.presenter.ListaLideresPresenter;
import br.org.valdevan.novajovens.lideres.view.fragment.ListaLideresView;

import retrofit2.Retrofit;

public class ListaLideresModule {

    private final ListaLideresView mView;

    public ListaLideresModule(ListaLideresView view){
        mView = view;
    }

    ListaLideresView provideControleGAView() {
        return mView;
    }

    /**
     * Builds a new presenter on every call; reuse comes only from the component's DoubleCheck
     * wrapper.
     */
    ListaLideresPresenter grupoAmizadePresenter(Retrofit retrofit, ListaLideresView view){
        return new ListaLideresPresenter(retrofit, view);
    }


}
