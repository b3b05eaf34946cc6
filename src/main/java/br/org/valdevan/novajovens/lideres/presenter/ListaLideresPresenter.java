/*
 * Fetches the leaders list through Retrofit's GruposAmizadeService and reports the outcome to
 * ListaLideresView. A successful HTTP response delivers its data to the view, and a network
 * failure shows a connection error. The request runs asynchronously via enqueue.
 */
package br.org.valdevan.novajovens.lideres.presenter;

import br.org.valdevan.novajovens.lideres.view.fragment.ListaLideresView;
import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.LideresDTO;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ListaLideresPresenter {

    Retrofit retrofit;
    ListaLideresView mView;

    public ListaLideresPresenter(Retrofit retrofit, ListaLideresView view){
        this.retrofit = retrofit;
        this.mView = view;
    }

    public void getLideres() {

        // A new service proxy is created from Retrofit on each call to getLideres.
        retrofit.create(GruposAmizadeService.class)
                .getLideres()
                .enqueue(new Callback<GenericDTO<LideresDTO>>() {
                    @Override
                    public void onResponse(Call<GenericDTO<LideresDTO>> call, Response<GenericDTO<LideresDTO>> response) {
                        // Non-2xx responses reach neither view method, so the screen stays
                        // unchanged for them.
                        if(response.isSuccessful()) {
                            mView.preencherListaMembros(response.body().getData());
                        }

                    }

                    @Override
                    public void onFailure(Call<GenericDTO<LideresDTO>> call, Throwable t) {
                        // Retrofit calls onFailure for I/O errors and for failures converting the
                        // response body.
                        mView.mostrarErroDeConexao();
                    }
                });

    }
}
