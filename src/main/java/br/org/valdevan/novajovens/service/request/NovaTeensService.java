/*
 * Declares the teens routes: teens returns every entry in a GenericDTO, and teens/{idMembro}
 * returns one in a GenericResponseDTO.
 */
package br.org.valdevan.novajovens.service.request;

import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.model.dto.TeensResponseDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Routes of the teens (members) register.
 */
public interface NovaTeensService {

    @GET("teens")
    Call<GenericDTO<TeensResponseDTO>> getTeens();

    /**
     * A null idMembro fails when the Call is built, as Retrofit forbids null path values.
     */
    @GET("teens/{idMembro}")
    Call<GenericResponseDTO<TeensResponseDTO>> getTeensById(@Path("idMembro") Long idMembro);
}
