/*
 * Backs the screen that lists one supervisor's groups and detaches groups from it. verificarGrupos
 * fetches the groups, sorts them by first leader name and pushes the list to the SupervisorView.
 * The two removal methods send the supervisor id and one group's idGrupoPequeno, then return that
 * same group object to the view with the server message. No progress indicator is driven here, and
 * each call builds its own GruposAmizadeService from the shared Retrofit.
 */
package br.org.valdevan.novajovens.supervisor.presenter;

import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.model.dto.GruposResponseDTO;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;
import br.org.valdevan.novajovens.supervisor.view.SupervisorView;

import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SupervisorPresenter {



    private final Retrofit retrofit;
    private final SupervisorView mView;

    public SupervisorPresenter(Retrofit retrofit, SupervisorView mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    /**
     * Loads the groups under the given supervisor id. The sort changes the body's list in place
     * before atualizarGrupos receives it, so the view gets the list already ordered.
     */
    public void verificarGrupos(Long idSuperior){
        GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);
        gruposAmizadeService.getGruposBySupervisores(idSuperior)
            .enqueue(new Callback<GenericDTO<GruposResponseDTO>>() {
                @Override
                public void onResponse(Call<GenericDTO<GruposResponseDTO>> call, Response<GenericDTO<GruposResponseDTO>> response) {
                    if(response.isSuccessful()){
                        Collections.sort(response.body().getData(), new Comparator<GruposResponseDTO>() {
                            @Override
                            public int compare(GruposResponseDTO gr1, GruposResponseDTO gr2) {
                                // String.compareTo compares UTF-16 code units, so the order is
                                // case sensitive: "Bruno" sorts before "ana" because every
                                // uppercase ASCII letter comes before every lowercase one.
                                return gr1.getTxMembroLider1().compareTo(gr2.getTxMembroLider1());
                            }
                        });
                        mView.atualizarGrupos(response.body().getData());
                    }else{
                        mView.erroServidorAoReceberInformacoes();
                    }
                }

                @Override
                public void onFailure(Call<GenericDTO<GruposResponseDTO>> call, Throwable t) {
                    mView.mostrarErroDeConexao();
                }
            });
    }

    /**
     * grupo is final so the callback can pass the very same instance to mostrarMensagemSucesso;
     * only its idGrupoPequeno goes to the server.
     */
    public void removerMembro(Long idSupervisor, final GruposResponseDTO grupo){
        GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);

        gruposAmizadeService.removerMembroSupervisor(idSupervisor, grupo.getIdGrupoPequeno())
                .enqueue(new Callback<GenericResponseDTO>() {
                    @Override
                    public void onResponse(Call<GenericResponseDTO> call, Response<GenericResponseDTO> response) {
                        // Success is judged by a non-null body, not by isSuccessful. Retrofit
                        // leaves body null for non-2xx statuses, putting the content in errorBody,
                        // so those statuses end in erroServidorAoEnviarInformacoes.
                        if (response.body() != null) {
                            mView.mostrarMensagemSucesso(response.body().getMessage(), grupo);
                        } else {
                            mView.erroServidorAoEnviarInformacoes();
                        }
                    }

                    @Override
                    public void onFailure(Call<GenericResponseDTO> call, Throwable t) {
                        mView.mostrarErroDeConexao();
                    }
                });
    }

    /**
     * Calls removerDaSupervisao instead of removerMembroSupervisor and reports success through
     * trocarLiderSucesso. Otherwise it matches removerMembro step for step, including the
     * null-body check.
     */
    public void trocarSupervisao(Long idSupervisor, final GruposResponseDTO grupo){
        GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);

        gruposAmizadeService.removerDaSupervisao(idSupervisor, grupo.getIdGrupoPequeno())
                .enqueue(new Callback<GenericResponseDTO>() {
                    @Override
                    public void onResponse(Call<GenericResponseDTO> call, Response<GenericResponseDTO> response) {
                        if (response.body() != null) {
                            mView.trocarLiderSucesso(response.body().getMessage(), grupo);
                        } else {
                            mView.erroServidorAoEnviarInformacoes();
                        }
                    }

                    @Override
                    public void onFailure(Call<GenericResponseDTO> call, Throwable t) {
                        mView.mostrarErroDeConexao();
                    }
                });
    }
}
