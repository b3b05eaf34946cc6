/*
 * Loads the MembroDiasBibliaOnDTO records of one small group through GruposAmizadeService and
 * reports the outcome to MembrosBibliaOnView. The single public method returns immediately, and
 * the view is updated later from the Retrofit callbacks.
 */
package br.org.valdevan.novajovens.bibliaon.presenter;

import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnView;
import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.model.dto.MembroDiasBibliaOnDTO;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Fetches BibliaOn data about the members of a group and hands it to the view.
 */
public class MembrosBibliaOnPresenter {

    private final MembrosBibliaOnView mView;
    private final Retrofit retrofit;

    public MembrosBibliaOnPresenter(Retrofit retrofit, MembrosBibliaOnView view) {
        this.mView = view;
        this.retrofit = retrofit;
    }

    /**
     * Each call creates a new service proxy and enqueues an asynchronous request; nothing is
     * cached, so calling again repeats the fetch.
     */
    public void carregarBibliaOn(Long idGrupoPequeno) {
        retrofit.create(GruposAmizadeService.class).getMembrosBibliaon(idGrupoPequeno).enqueue(new Callback<GenericResponseDTO<MembroDiasBibliaOnDTO>>() {
            @Override
            public void onResponse(Call<GenericResponseDTO<MembroDiasBibliaOnDTO>> call, Response<GenericResponseDTO<MembroDiasBibliaOnDTO>> response) {
                // An unsuccessful status leaves body() null in Retrofit, which routes to the
                // server-error callback instead of preencherLista.
                if (response.body() != null) {
                    mView.preencherLista(response.body().getData());
                } else {
                    mView.erroServidorAoReceberInformacoes();
                }
            }

            @Override
            public void onFailure(Call<GenericResponseDTO<MembroDiasBibliaOnDTO>> call, Throwable t) {
                mView.mostrarErroDeConexaoAoExcluir();
            }
        });
    }
}
