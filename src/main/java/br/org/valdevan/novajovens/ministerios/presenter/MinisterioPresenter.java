/*
 * Fetches the list of ministries through Retrofit and hands the result to MinisterioView.
 * getMinisterios enqueues an asynchronous call. Its callback sends a successful status to
 * exibirMinisterios, any other status to the server-error method, and a transport failure to the
 * connection-error method.
 */
package br.org.valdevan.novajovens.ministerios.presenter;

import br.org.valdevan.novajovens.ministerios.view.MinisterioView;
import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.MinisterioDTO;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MinisterioPresenter {

    private final Retrofit retrofit;
    private final MinisterioView mView;

    public MinisterioPresenter(Retrofit retrofit, MinisterioView mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    public void getMinisterios() {
        GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);
        Call<GenericDTO<MinisterioDTO>> gruposMinisterio = gruposAmizadeService.getMinisterios();

        gruposMinisterio.enqueue(new Callback<GenericDTO<MinisterioDTO>>() {
            @Override
            public void onResponse(Call<GenericDTO<MinisterioDTO>> call,
                                   Response<GenericDTO<MinisterioDTO>> response) {
                // Unlike the save flow, success here is decided by the HTTP status. The list
                // passed on is the data field of the response body.
                if (response.isSuccessful()) {
                    mView.exibirMinisterios(response.body().getData());
                } else {
                    mView.erroServidorAoReceberInformacoes();
                }
            }

            @Override
            public void onFailure(Call<GenericDTO<MinisterioDTO>> call, Throwable t) {
                mView.mostrarErroDeConexao();
            }
        });
    }
}
