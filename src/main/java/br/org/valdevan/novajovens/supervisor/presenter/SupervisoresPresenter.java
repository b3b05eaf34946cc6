/*
 * Backs the screen that lists all supervisors. getSupervisores fetches them, sorts them by
 * txMembro and hands the list to the SupervisoresView. removerSupervisor deletes one supervisor by
 * id and returns the same SupervisorDTO to the view with the server message. Each call creates its
 * GruposAmizadeService from the shared Retrofit, and results reach the view only through Retrofit
 * callbacks, split into server-error and connection-error paths.
 */
package br.org.valdevan.novajovens.supervisor.presenter;

import android.util.Log;

import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.model.dto.SupervisorDTO;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;
import br.org.valdevan.novajovens.supervisor.view.SupervisoresView;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SupervisoresPresenter {



    private final Retrofit retrofit;
    private final SupervisoresView mView;

    public SupervisoresPresenter(Retrofit retrofit, SupervisoresView mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    public void getSupervisores() {
        GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);


        gruposAmizadeService.getSupervisores()
            .enqueue(new Callback<GenericDTO<SupervisorDTO>>() {
                @Override
                public void onResponse(Call<GenericDTO<SupervisorDTO>> call, Response<GenericDTO<SupervisorDTO>> response) {
                    if(response.isSuccessful()){
                        // The sort is in place and case sensitive, as with String.compareTo, so
                        // atualizarSupervisores receives the body's own list ordered by txMembro.
                        Collections.sort(response.body().getData(), new Comparator<SupervisorDTO>() {
                            @Override
                            public int compare(SupervisorDTO s1, SupervisorDTO s2) {
                                return s1.getTxMembro().compareTo(s2.getTxMembro());
                            }
                        });
                        mView.atualizarSupervisores(response.body().getData());
                    }else{
                        // For a non-2xx response, the error body is parsed as JSON and only its
                        // "message" field is logged. A JSONException, raised when the body is not
                        // JSON or has no message, or an IOException while reading is printed and
                        // ignored. The view receives the generic server error in every case.
                        try {
                            String messageError = new JSONObject( response.errorBody().string()).getString("message");
                            Log.d("teste",messageError);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mView.erroServidorAoReceberInformacoes();
                    }
                }

                @Override
                public void onFailure(Call<GenericDTO<SupervisorDTO>> call, Throwable t) {
                    mView.mostrarErroDeConexao();
                }
            });
    }

    /**
     * The whole SupervisorDTO is kept, not just its id, so the callback can hand the same object
     * to mostrarMensagemSucesso.
     */
    public void removerSupervisor(final SupervisorDTO supervisor){
        GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);

        gruposAmizadeService.removerSupervisor(supervisor.getId())
                .enqueue(new Callback<GenericResponseDTO>() {
                    @Override
                    public void onResponse(Call<GenericResponseDTO> call, Response<GenericResponseDTO> response) {
                        // A null body covers every non-2xx status, because Retrofit fills
                        // errorBody instead; such statuses go to erroServidorAoEnviarInformacoes.
                        if (response.body() != null) {
                            mView.mostrarMensagemSucesso(response.body().getMessage(), supervisor);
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
