/*
 * Handles three server operations for a friendship group through GruposAmizadeService: listing a
 * group's members, removing one member, and making a member the leader. Each method enqueues a
 * single asynchronous Retrofit call and reports back through GrupoAmizadeView. A null response
 * body, which in Retrofit includes unsuccessful HTTP replies, goes to a server-error callback. A
 * transport failure goes to a connection-error callback. None of these methods toggles a progress
 * indicator.
 */
package br.org.valdevan.novajovens.grupoamizade.presenter;

import br.org.valdevan.novajovens.grupoamizade.view.GrupoAmizadeView;
import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.model.dto.TeensResponseDTO;
import br.org.valdevan.novajovens.model.dto.TrocarLiderRequest;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GrupoAmizadePresenter {

    private final Retrofit retrofit;
    private final GrupoAmizadeView mView;

    public GrupoAmizadePresenter(Retrofit retrofit, GrupoAmizadeView mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    /**
     * idGrupo goes straight into the service call, and the data list of the response is handed to
     * preencherListaMembros.
     */
    public void carregarGrupo(Long idGrupo) {
        Call<GenericDTO<TeensResponseDTO>> call = retrofit.create(GruposAmizadeService.class).getMembrosByGrupo(idGrupo);

        call.enqueue(new Callback<GenericDTO<TeensResponseDTO>>() {
            @Override
            public void onResponse(Call<GenericDTO<TeensResponseDTO>> call, Response<GenericDTO<TeensResponseDTO>> response) {
                if (response.body() != null)
                    mView.preencherListaMembros(response.body().getData());
                else
                    mView.erroServidorAoReceberInformacoes();
            }

            @Override
            public void onFailure(Call<GenericDTO<TeensResponseDTO>> call, Throwable t) {
                mView.mostrarErroDeConexao();
            }
        });
    }

    /**
     * teens is final so the callback can hand that same object back to mostrarMensagemSucesso,
     * which tells the view which member was removed. Only its idMembro is sent to the server.
     */
    public void removerMembro(Long idGrupo, final TeensResponseDTO teens) {
        Call<GenericResponseDTO> call = retrofit.create(GruposAmizadeService.class)
                .removerMembroDoGa(idGrupo, teens.getIdMembro());
        call.enqueue(new Callback<GenericResponseDTO>() {
            @Override
            public void onResponse(Call<GenericResponseDTO> call, Response<GenericResponseDTO> response) {
                if (response.body() != null)
                    mView.mostrarMensagemSucesso(response.body().getMessage(), teens);
                else
                    mView.erroServidorAoEnviarInformacoes();
            }

            @Override
            public void onFailure(Call<GenericResponseDTO> call, Throwable t) {
                // A failed removal uses its own connection-error callback, separate from the one
                // used by loading and leader changes.
                mView.mostrarErroDeConexaoAoExcluir();
            }
        });
    }

    /**
     * Unlike removal, the member id and group id travel together in a TrocarLiderRequest object
     * rather than as separate service arguments.
     */
    public void trocarLider(Long idGrupo, final TeensResponseDTO teensSelecionado) {
        GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);
        TrocarLiderRequest trocarLiderRequest = new TrocarLiderRequest();
        trocarLiderRequest.setIdMembro(teensSelecionado.getIdMembro());
        trocarLiderRequest.setIdGrupoPequeno(idGrupo);
        Call<GenericResponseDTO> trocarMembroSelecionadoParaLiderDoGA = gruposAmizadeService
                .trocarLider(trocarLiderRequest);
        trocarMembroSelecionadoParaLiderDoGA.enqueue(new Callback<GenericResponseDTO>() {
            @Override
            public void onResponse(Call<GenericResponseDTO> call, Response<GenericResponseDTO> response) {
                // On success, the server's message and the selected member go to
                // trocarLiderSucesso. A null body reuses the same server-error callback as
                // removal.
                if (response.body() != null)
                    mView.trocarLiderSucesso(response.body().getMessage(), teensSelecionado);
                else
                    mView.erroServidorAoEnviarInformacoes();
            }

            @Override
            public void onFailure(Call<GenericResponseDTO> call, Throwable t) {
                mView.mostrarErroDeConexao();
            }
        });
    }
}
