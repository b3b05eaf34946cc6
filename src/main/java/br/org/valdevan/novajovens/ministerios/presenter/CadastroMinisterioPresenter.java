/*
 * Sends a ministry create or update request through Retrofit and reports the outcome to
 * CadastroMinisterioView. salvar chooses the endpoint from the DTO's id and enqueues the call. The
 * callback then calls one view method: success, name-exists error, server error or connection
 * error. The callback runs after salvar has returned, so the view must still be usable when the
 * response arrives.
 */
package br.org.valdevan.novajovens.ministerios.presenter;

import br.org.valdevan.novajovens.ministerios.view.CadastroMinisterioView;
import br.org.valdevan.novajovens.model.dto.APIError;
import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.model.dto.MinisterioDTO;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CadastroMinisterioPresenter {

    private final Retrofit retrofit;
    private final CadastroMinisterioView mView;

    public CadastroMinisterioPresenter(Retrofit retrofit, CadastroMinisterioView view) {
        this.retrofit = retrofit;
        mView = view;
    }

    public void salvar(final MinisterioDTO ministerioDTO) {
        GruposAmizadeService gruposAmizadeService = retrofit.create(GruposAmizadeService.class);
        Call<GenericResponseDTO> salvarMinisterioCall;

        // A null id means a new record, so the request goes to salvarMinisterio; an id such as 7
        // sends atualizarMinisterio(7, dto) instead.
        if (ministerioDTO.getIdMinisterio() == null) {
            salvarMinisterioCall = gruposAmizadeService.salvarMinisterio(ministerioDTO);
        } else {
            salvarMinisterioCall = gruposAmizadeService.atualizarMinisterio(ministerioDTO.getIdMinisterio(), ministerioDTO);
        }

        salvarMinisterioCall.enqueue(new Callback<GenericResponseDTO>() {
            @Override
            public void onResponse(Call<GenericResponseDTO> call, Response<GenericResponseDTO> response) {

                // Success is judged only by a non-null body; a non-2xx response has no body in
                // Retrofit, so it reaches the else branch.
                if (response.body() !=null) {

                    mView.mostrarMensagemSucesso();
                } else {
                    // The error body is parsed into APIError with the same Retrofit converters; if
                    // conversion throws, error stays null and the generic server error is shown.
                    Converter<ResponseBody, APIError> errorConverter =
                            retrofit.responseBodyConverter(APIError.class, new Annotation[0]);
                    // Convert a error response to APIError
                    APIError error = null;
                    try {
                        error = errorConverter.convert(response.errorBody());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A message containing "23000" is reported as a name-exists error; any other
                    // message, or none, becomes a server error.
                    if (error != null && error.message() != null && error.message().contains("23000")) {
                        mView.erroNomeExistente();
                    } else {
                        mView.erroServidorAoSalvar();
                    }
                }
            }

            @Override
            public void onFailure(Call<GenericResponseDTO> call, Throwable t) {
                mView.mostrarErroDeConexao();
            }
        });
    }
}
