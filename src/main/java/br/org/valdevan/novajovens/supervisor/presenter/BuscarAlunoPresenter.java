/*
 * Drives the student-search screen and the group actions started from it. Each public method shows
 * progress on the BuscarLiderView, builds a request and sends an asynchronous Retrofit call. Its
 * callback passes the outcome to one view method and then hides progress. A fresh service proxy is
 * made from the shared Retrofit on every call, and only the Retrofit and the view are kept between
 * calls. The three group calls share one rule: a 2xx body whose data is non-null passes a value
 * from that data to a specific view method, and null data is reported as criadoSucesso.
 */
package br.org.valdevan.novajovens.supervisor.presenter;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.model.dto.AdicionarMembroAoGrupoRequest;
import br.org.valdevan.novajovens.model.dto.AlunoDTO;
import br.org.valdevan.novajovens.model.dto.CriarGrupoRequest;
import br.org.valdevan.novajovens.model.dto.CriarGrupoResponse;
import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;
import br.org.valdevan.novajovens.service.request.SenibService;
import br.org.valdevan.novajovens.supervisor.view.BuscarLiderView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BuscarAlunoPresenter {



    private final Retrofit retrofit;
    private final BuscarLiderView mView;

    public BuscarAlunoPresenter(Retrofit retrofit, SharedPreferences sharedPreferences, BuscarLiderView mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    /**
     * Searches through SenibService.getMembrosByGrupo with the given name. On a 2xx response the
     * data list from the body goes to carregarAlunos; any other status goes to the server-error
     * callback.
     */
    public void getBuscarLiderPeloNome(String nome) {
        mView.showProgress();
        SenibService senibService = retrofit.create(SenibService.class);
        senibService.getMembrosByGrupo(nome)
                .enqueue(new Callback<GenericDTO<AlunoDTO>>() {
                    @Override
                    public void onResponse(Call<GenericDTO<AlunoDTO>> call, Response<GenericDTO<AlunoDTO>> response) {
                        if (response.isSuccessful()) {
                            mView.carregarAlunos(response.body().getData());
                        } else {
                            mView.erroServidorAoReceberInformacoes();
                        }
                        // Progress is hidden after both branches, so every HTTP response clears
                        // the indicator. onFailure, which Retrofit calls on transport errors such
                        // as no connection or a timeout, clears it as well.
                        mView.hideProgress();
                    }

                    @Override
                    public void onFailure(Call<GenericDTO<AlunoDTO>> call, Throwable t) {
                        mView.hideProgress();
                        mView.mostrarErroDeConexaoAoExcluir();
                    }
                });
    }

    /**
     * Asks the server to create a group linking this student to this supervisor. With a 2xx
     * response, non-null data sends its txMembro to informarSupervisor, and null data sends
     * criadoSucesso.
     */
    public void criarGrupo(Long idAluno, Long idSupervisor){
        mView.showProgress();
        final GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);
        CriarGrupoRequest criarGrupoRequest = new CriarGrupoRequest();
        criarGrupoRequest.setIdAluno(idAluno);
        criarGrupoRequest.setIdSupervisor(idSupervisor);

        gruposAmizadeService.criarGrupo(criarGrupoRequest).enqueue(new Callback<GenericResponseDTO<CriarGrupoResponse>>() {
            @Override
            public void onResponse(Call<GenericResponseDTO<CriarGrupoResponse>> call, Response<GenericResponseDTO<CriarGrupoResponse>> response) {
                if(response.isSuccessful()){
                    // The null check on data is the only thing that separates the two success
                    // outcomes; the body itself is read without a check on any 2xx response.
                    if(response.body().getData() != null){
                        mView.informarSupervisor(response.body().getData().getTxMembro());
                    }else {
                        mView.criadoSucesso();
                    }
                }else{
                    mView.erroServidorAoReceberInformacoes();
                }
                mView.hideProgress();
            }

            @Override
            public void onFailure(Call<GenericResponseDTO<CriarGrupoResponse>> call, Throwable t) {
                mView.hideProgress();
                mView.mostrarErroDeConexaoAoExcluir();
            }
        });
    }

    /**
     * Follows the same flow as criarGrupo, but sends only the student id to criarSupervisor.
     * Non-null data carries an idSupervisor, which goes to supervisorEstavaCriado instead of a
     * name.
     */
    public void criarSupervisor(Long idAluno){
        mView.showProgress();
        final GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);
        CriarGrupoRequest criarGrupoRequest = new CriarGrupoRequest();
        criarGrupoRequest.setIdAluno(idAluno);

        gruposAmizadeService.criarSupervisor(criarGrupoRequest).enqueue(new Callback<GenericResponseDTO<CriarGrupoResponse>>() {
            @Override
            public void onResponse(Call<GenericResponseDTO<CriarGrupoResponse>> call, Response<GenericResponseDTO<CriarGrupoResponse>> response) {
                if(response.isSuccessful()){
                    if(response.body().getData() != null){
                        mView.supervisorEstavaCriado(response.body().getData().getIdSupervisor());
                    }else {
                        mView.criadoSucesso();
                    }
                }else{
                    mView.erroServidorAoReceberInformacoes();
                }
                mView.hideProgress();
            }

            @Override
            public void onFailure(Call<GenericResponseDTO<CriarGrupoResponse>> call, Throwable t) {
                mView.hideProgress();
                mView.mostrarErroDeConexaoAoExcluir();
            }
        });
    }

    /**
     * alunoDTO is final because the anonymous callback reads it later and hands that same student
     * to informarGrupoDeAmizade together with the response's txMembro. Only its idAluno goes into
     * the request.
     */
    public void adicionarMembroAoGrupo(final AlunoDTO alunoDTO, Long idGrupoPequeno){
        mView.showProgress();
        final GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);
        AdicionarMembroAoGrupoRequest request = new AdicionarMembroAoGrupoRequest();
        request.setIdAluno(alunoDTO.getIdAluno());
        request.setIdGrupoPequeno(idGrupoPequeno);
        gruposAmizadeService.adicionarAoGrupo(request).enqueue(new Callback<GenericResponseDTO<CriarGrupoResponse>>() {
            @Override
            public void onResponse(Call<GenericResponseDTO<CriarGrupoResponse>> call, Response<GenericResponseDTO<CriarGrupoResponse>> response) {
                if(response.isSuccessful()){
                    if(response.body().getData() != null){
                        mView.informarGrupoDeAmizade(alunoDTO, response.body().getData().getTxMembro());
                    }else {
                        mView.criadoSucesso();
                    }
                }else{
                    mView.erroServidorAoReceberInformacoes();
                }
                mView.hideProgress();
            }

            @Override
            public void onFailure(Call<GenericResponseDTO<CriarGrupoResponse>> call, Throwable t) {
                mView.hideProgress();
                mView.mostrarErroDeConexaoAoExcluir();
            }
        });
    }
}
