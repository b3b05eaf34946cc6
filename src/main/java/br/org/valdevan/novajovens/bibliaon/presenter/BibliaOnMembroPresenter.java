/*
 * Presenter that sends Retrofit requests through GruposAmizadeService and reports each outcome to
 * BibliaOnView. carregarBibliaOn fetches one member's data for a month and passes it to
 * preencherBibliaOn. salvar posts a list and shows the server's message. Both requests are
 * asynchronous, so the methods return at once and the view is updated later from the callbacks.
 */
package br.org.valdevan.novajovens.bibliaon.presenter;

import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnView;
import br.org.valdevan.novajovens.model.dto.BibliaOnMesDTO;
import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BibliaOnMembroPresenter {

    private final BibliaOnView mView;
    private final Retrofit retrofit;

    public BibliaOnMembroPresenter(Retrofit retrofit, BibliaOnView view) {
        this.mView = view;
        this.retrofit = retrofit;
    }

    public void carregarBibliaOn(Long idMembro, Long mes) {
        // A new service proxy is created on every call, and enqueue sends the request
        // asynchronously instead of blocking the caller.
        retrofit.create(GruposAmizadeService.class).getBibliaOnByMembro(idMembro, mes).enqueue(new Callback<GenericDTO<BibliaOnMesDTO>>() {
            @Override
            public void onResponse(Call<GenericDTO<BibliaOnMesDTO>> call, Response<GenericDTO<BibliaOnMesDTO>> response) {
                // Retrofit leaves the body null when the HTTP status is not successful, so such
                // responses take the server-error path.
                if (response.body() != null) {
                    mView.preencherBibliaOn(response.body().getData());
                } else {
                    mView.erroServidorAoReceberInformacoes();
                }
            }

            @Override
            public void onFailure(Call<GenericDTO<BibliaOnMesDTO>> call, Throwable t) {
                // Exceptions such as network errors arrive here rather than in onResponse.
                mView.mostrarErroDeConexaoAoExcluir();
            }
        });
    }

    /**
     * The whole list goes in one request; a reply with no body reaches erroServidorAoSalvar, and a
     * thrown error reaches mostrarErroDeConexaoAoSalvar.
     */
    public void salvar(List<BibliaOnMesDTO> list) {
        this.retrofit.create(GruposAmizadeService.class).salvar(list).enqueue(new Callback<GenericResponseDTO>() {
            @Override
            public void onResponse(Call<GenericResponseDTO> call, Response<GenericResponseDTO> response) {
                if (response.body() != null) {
                    mView.mostrarMensagemSucesso(response.body().getMessage());
                } else {
                    mView.erroServidorAoSalvar();
                }
            }

            @Override
            public void onFailure(Call<GenericResponseDTO> call, Throwable t) {
                mView.mostrarErroDeConexaoAoSalvar();
            }
        });
    }
}
