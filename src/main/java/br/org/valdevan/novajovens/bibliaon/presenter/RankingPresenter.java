/*
 * Requests the ranking for a month through GruposAmizadeService and passes the RankingDTO data to
 * RankingView. An unsuccessful status and a thrown failure both call
 * erroServidorAoReceberInformacoes, so the view gets the same signal for either case.
 */
package br.org.valdevan.novajovens.bibliaon.presenter;

import br.org.valdevan.novajovens.bibliaon.view.activity.RankingView;
import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.RankingDTO;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RankingPresenter {

    private final RankingView mView;
    private final Retrofit retrofit;

    public RankingPresenter(Retrofit retrofit, RankingView view) {
        this.mView = view;
        this.retrofit = retrofit;
    }

    /**
     * Takes a primitive long, so callers cannot pass a null month; the call returns before any
     * response arrives.
     */
    public void carregarBibliaOn(long mes) {
        // A service proxy is built anew each time and the request is enqueued; results arrive
        // later in the callbacks.
        retrofit.create(GruposAmizadeService.class).getRanking(mes).enqueue(new Callback<GenericDTO<RankingDTO>>() {
            @Override
            public void onResponse(Call<GenericDTO<RankingDTO>> call, Response<GenericDTO<RankingDTO>> response) {
                // Retrofit gives a null body for unsuccessful statuses, which sends those
                // responses to the error path.
                if (response.body() != null) {
                    mView.preencherLista(response.body().getData());
                } else {
                    mView.erroServidorAoReceberInformacoes();
                }
            }

            @Override
            public void onFailure(Call<GenericDTO<RankingDTO>> call, Throwable t) {
                mView.erroServidorAoReceberInformacoes();
            }
        });
    }
}
