/*
 * Declares the sign-in POST: the LoginDTO is the body and the reply is a bare LoginResponseDTO,
 * with no Generic wrapper.
 */
package br.org.valdevan.novajovens.service.request;

import br.org.valdevan.novajovens.model.dto.LoginDTO;
import br.org.valdevan.novajovens.model.dto.LoginResponseDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sign-in route, which issues the access token.
 */
public interface LoginService {

    @POST("login")
    Call<LoginResponseDTO> efetuarLogin(@Body LoginDTO login);
}
