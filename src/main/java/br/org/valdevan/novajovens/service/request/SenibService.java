/*
 * Declares one GET of alunos that sends nome as a query parameter; a null nome leaves the
 * parameter out of the URL.
 */
package br.org.valdevan.novajovens.service.request;

import br.org.valdevan.novajovens.model.dto.AlunoDTO;
import br.org.valdevan.novajovens.model.dto.GenericDTO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Routes of the students (alunos) register.
 */
public interface SenibService {

    @GET("alunos")
    Call<GenericDTO<AlunoDTO>> getMembrosByGrupo(@Query("nome") String nome);
}
