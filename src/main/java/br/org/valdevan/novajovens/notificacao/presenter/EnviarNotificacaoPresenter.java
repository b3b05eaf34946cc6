/*
 * Turns one message into a NotificacaoDTO, posts it through the service built from Retrofit, and
 * reports to the view asynchronously. Each send is independent, with no state kept between them.
 */
package br.org.valdevan.novajovens.notificacao.presenter;

import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.model.dto.NotificacaoDTO;
import br.org.valdevan.novajovens.notificacao.view.EnviarNotificacaoView;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends a notification message to the server and hands its answer, or an error, to the view.
 */
public class EnviarNotificacaoPresenter {

    private final Retrofit retrofit;
    private final EnviarNotificacaoView mView;

    public EnviarNotificacaoPresenter(Retrofit retrofit, EnviarNotificacaoView mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    public void enviar(String mensagem) {
        // A new service proxy is created on every send; nothing is cached in the presenter.
        GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);
        NotificacaoDTO notificacao = new NotificacaoDTO();
        // The text goes out as given, empty included; any check is left to the server.
        notificacao.setMensagem(mensagem);

        gruposAmizadeService.enviarNotificacao(notificacao)
                .enqueue(new Callback<GenericResponseDTO>() {
                    @Override
                    public void onResponse(Call<GenericResponseDTO> call, Response<GenericResponseDTO> response) {
                        // Retrofit leaves body() null for non-2xx responses, such as the refusal
                        // of an empty message.
                        if (response.body() != null) {
                            // The message field may be null; it is passed to the view unchanged.
                            mView.mostrarResposta(response.body().getMessage());
                        } else {
                            // Reached for any response without a body, whatever the status code.
                            mView.erroServidorAoEnviarInformacoes();
                        }
                    }

                    @Override
                    public void onFailure(Call<GenericResponseDTO> call, Throwable t) {
                        // Called when no usable response arrived, such as a network error or a
                        // body that could not be converted.
                        mView.mostrarErroDeConexao();
                    }
                });
    }
}
