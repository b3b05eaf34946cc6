/*
 * Drives the teen registration screen through Retrofit calls to NovaTeensService. It first loads
 * the teen list for an auto-complete field, then fetches one teen's details by id. Each method
 * turns the progress indicator on before it enqueues its call, and every callback branch turns it
 * off again. Results and errors reach the screen only through the CadastroTeenView given at
 * construction. The callbacks run asynchronously, after the method has returned.
 */
package br.org.valdevan.novajovens.grupoamizade.presenter;

import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.grupoamizade.view.CadastroTeenView;
import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.model.dto.TeensResponseDTO;
import br.org.valdevan.novajovens.service.request.NovaTeensService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CadastroTeenPresenter {

    private final Retrofit retrofit;
    private final CadastroTeenView mView;

    public CadastroTeenPresenter(Retrofit retrofit, CadastroTeenView mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    public void procurarMembros() {

        mView.showProgress(true);

        // A new service proxy is created from Retrofit on each call. enqueue returns at once, and
        // the outcome arrives in exactly one of the two callbacks.
        Call<GenericDTO<TeensResponseDTO>> call = retrofit.create(NovaTeensService.class).getTeens();
        call.enqueue(new Callback<GenericDTO<TeensResponseDTO>>() {
            @Override
            public void onResponse(Call<GenericDTO<TeensResponseDTO>> call, Response<GenericDTO<TeensResponseDTO>> response) {

                // In Retrofit a null body also covers unsuccessful HTTP responses, so a server
                // error and an empty reply both show the same connection message as a network
                // failure.
                if (response.body() != null) {
                    mView.atualizarMembrosAutoComplete(response.body().getData());
                    mView.showProgress(false);
                } else {
                    mView.erroConexaoAoBuscarMembros(R.string.erro_conexao_obter_lista_teens);
                    mView.showProgress(false);
                }
            }

            @Override
            public void onFailure(Call<GenericDTO<TeensResponseDTO>> call, Throwable t) {
                mView.erroConexaoAoBuscarMembros(R.string.erro_conexao_obter_lista_teens);
                mView.showProgress(false);
            }
        });
    }

    /**
     * Only teens.getIdMembro() is taken from the argument; the screen is then updated from the
     * server's copy in the response, not from this object.
     */
    public void procurarTeensById(TeensResponseDTO teens) {

        mView.showProgress(true);

        Call<GenericResponseDTO<TeensResponseDTO>> call = retrofit.create(NovaTeensService.class)
                .getTeensById(teens.getIdMembro());

        call.enqueue(new Callback<GenericResponseDTO<TeensResponseDTO>>() {
            @Override
            public void onResponse(Call<GenericResponseDTO<TeensResponseDTO>> call, Response<GenericResponseDTO<TeensResponseDTO>> response) {
                if (response.body() != null) {
                    // A null idGrupoPequeno sends the returned teen to carregandoTeens and then
                    // preencherViews, in that order. A non-null value sends it only to
                    // informarGrupo, and the form is not filled.
                    if (response.body().getData().getIdGrupoPequeno() == null) {
                        mView.carregandoTeens(response.body().getData());
                        mView.preencherViews(response.body().getData());
                    } else {
                        mView.informarGrupo(response.body().getData());
                    }

                } else {
                    mView.erroConexaoAoProcurarTeen(R.string.erro_conexao_obter_informacoes_do_adolescente);
                }
                // This sits outside the if/else, so progress is cleared both when a body arrives
                // and when it is null.
                mView.showProgress(false);
            }

            @Override
            public void onFailure(Call<GenericResponseDTO<TeensResponseDTO>> call, Throwable t) {
                mView.erroConexaoAoProcurarTeen(R.string.erro_conexao_obter_informacoes_do_adolescente);
                mView.showProgress(false);
            }
        });
    }
}
