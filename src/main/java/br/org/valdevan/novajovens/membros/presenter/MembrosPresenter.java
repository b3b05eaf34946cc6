/*
 * Loads members of a given type from the server and reports the outcome to MembrosView. getMembros
 * builds the service from the injected Retrofit, sends the request asynchronously, and routes the
 * answer to exactly one of three view callbacks: list data, server error, or connection error.
 */
package br.org.valdevan.novajovens.membros.presenter;

import br.org.valdevan.novajovens.membros.fragment.MembrosView;
import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.MembroDTO;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MembrosPresenter {

    Retrofit retrofit;
    MembrosView mView;

    public MembrosPresenter(Retrofit retrofit, MembrosView mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    public void getMembros(long tipo) {
        // A fresh service proxy is created on every call, and its base URL and converters come
        // from the injected Retrofit.
        GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);
        Call<GenericDTO<MembroDTO>> call = gruposAmizadeService.getMembrosByTipo(tipo);
        // enqueue does not block, so getMembros returns before any view method runs.
        call.enqueue(new Callback<GenericDTO<MembroDTO>>() {
            @Override
            public void onResponse(Call<GenericDTO<MembroDTO>> call, Response<GenericDTO<MembroDTO>> response) {
                // Only 2xx responses reach the list; other HTTP statuses such as 404 or 500 go to
                // the server error callback.
                if (response.isSuccessful()) {
                    mView.preencherListaMembros(response.body().getData());
                } else {
                    mView.erroServidorAoReceberInformacoes();
                }
            }

            @Override
            public void onFailure(Call<GenericDTO<MembroDTO>> call, Throwable t) {
                // Reached when no HTTP response could be used, for example a network failure or a
                // body that could not be converted.
                mView.mostrarErroDeConexao();
            }
        });
    }
}
