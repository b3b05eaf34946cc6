/*
 * Runs sign-in as a chain of asynchronous Retrofit calls. efetuarLogin posts the credentials and
 * stores the returned token and the username in SharedPreferences. verificarPerfil then fetches
 * the profile and registers the member id with OneSignal, and verificarGrupos decides whether the
 * user may enter. Every path that ends the chain tells the view its outcome and hides the progress
 * indicator, which LoginActivity shows right after starting the request.
 */
package br.org.valdevan.novajovens.login.presenter;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.login.view.LoginView;
import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.model.dto.LoginDTO;
import br.org.valdevan.novajovens.model.dto.LoginResponseDTO;
import br.org.valdevan.novajovens.model.dto.PerfilDTO;
import br.org.valdevan.novajovens.service.request.GruposAmizadeService;
import br.org.valdevan.novajovens.service.request.LoginService;

import com.google.gson.Gson;
import com.onesignal.OneSignal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginPresenter {

    private final LoginView mView;

    private final SharedPreferences sharedPreferences;

    private final Retrofit retrofit;

    public LoginPresenter(Retrofit retrofit, LoginView view, SharedPreferences sharedPreferences) {
        this.retrofit = retrofit;
        this.mView = view;
        this.sharedPreferences = sharedPreferences;
    }

    public void efetuarLogin(final LoginDTO requestBody) {
        // A new service proxy is created on every login attempt instead of being kept in a field.
        LoginService service = this.retrofit.create(LoginService.class);
        Call<LoginResponseDTO> call = service.efetuarLogin(requestBody);
        call.enqueue(new Callback<LoginResponseDTO>() {

            @Override
            public void onResponse(Call<LoginResponseDTO> call, Response<LoginResponseDTO> response) {
                // Retrofit leaves the body null for non-2xx responses, so a rejected login such as
                // a 401 takes the else branch and reports invalid credentials.
                if (response.body() != null) {
                    // Each value is written through its own editor and apply, so the three writes
                    // are separate asynchronous commits; the username is taken from the request
                    // because the response does not carry it.
                    sharedPreferences.edit().putString("TOKEN_KEY", response.body()
                            .getAccessToken()).apply();
                    sharedPreferences.edit().putString("TOKEN_TYPE", response.body()
                            .getTokenType()).apply();
                    sharedPreferences.edit().putString("USUARIO_KEY", requestBody.getUsuario()).apply();
                    verificarPerfil();
                } else {
                    mView.mostrarMensagemLoginInvalido();
                    mView.showProgress(false);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                mView.mostrarErroDeConexao();
                mView.showProgress(false);
            }

        });
    }

    public void verificarPerfil() {
        GruposAmizadeService service = this.retrofit.create(GruposAmizadeService.class);
        Call<GenericResponseDTO<PerfilDTO>> call = service.getPerfil();
        call.enqueue(new Callback<GenericResponseDTO<PerfilDTO>>() {

            @Override
            public void onResponse(Call<GenericResponseDTO<PerfilDTO>> call,
                                   Response<GenericResponseDTO<PerfilDTO>> response) {
                // Only the HTTP status is checked here; the body and its data are used directly
                // once the status is 2xx.
                if (response.isSuccessful()) {
                    PerfilDTO perfilDTO = response.body().getData();
                    // The member id, turned into a string, becomes this device's external user id
                    // in OneSignal.
                    OneSignal.setExternalUserId(perfilDTO.getIdMembro().toString());
                    verificarGrupos(perfilDTO);
                } else {
                    mView.mostrarErroDeConexao();
                    mView.showProgress(false);
                }
            }

            @Override
            public void onFailure(Call<GenericResponseDTO<PerfilDTO>> call, Throwable t) {
                mView.mostrarErroDeConexao();
                mView.showProgress(false);
            }

        });
    }

    /**
     * Returns an empty string when no login has been stored yet, which LoginActivity uses to
     * choose the field that gets focus.
     */
    public String getUsuarioSeExiste() {
        return sharedPreferences.getString("USUARIO_KEY", "");
    }

    private void verificarGrupos(PerfilDTO perfilDTO) {
        // Any one of the three roles is enough; for example, a supervisor who is neither pastor
        // nor leader still has the profile saved as JSON under PERFIL and enters the main screen.
        if (perfilDTO.isPermissaoPastor() || perfilDTO.isLider() || perfilDTO.isSupervisor()) {
            sharedPreferences.edit().putString("PERFIL", new Gson().toJson(perfilDTO)).apply();
            mView.iniciarTelaPrincipal();
        } else {
            // Nothing is stored under PERFIL here, but the token and username written during
            // efetuarLogin stay saved.
            mView.naoTemGrupoCadastrado();
        }
        // Runs after both branches, so progress is hidden whether or not the user was let in.
        mView.showProgress(false);
    }

}
