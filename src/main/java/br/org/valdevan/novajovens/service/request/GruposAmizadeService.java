/*
 * Declares the HTTP routes of the groups back end as Retrofit methods, each returning an unstarted
 * Call whose relative path is resolved against the Retrofit's base URL. Path ids fill the braces,
 * query values become URL parameters and bodies are serialized by the Retrofit's converter. Every
 * DELETE and PUT here returns a raw GenericResponseDTO with no typed payload, while reads come
 * wrapped in GenericDTO or GenericResponseDTO of a DTO.
 */
package br.org.valdevan.novajovens.service.request;

import java.util.List;

import br.org.valdevan.novajovens.model.dto.AdicionarMembroAoGrupoRequest;
import br.org.valdevan.novajovens.model.dto.BibliaOnMesDTO;
import br.org.valdevan.novajovens.model.dto.ControleGAResponseDTO;
import br.org.valdevan.novajovens.model.dto.CriarGrupoRequest;
import br.org.valdevan.novajovens.model.dto.CriarGrupoResponse;
import br.org.valdevan.novajovens.model.dto.GenericDTO;
import br.org.valdevan.novajovens.model.dto.GenericResponseDTO;
import br.org.valdevan.novajovens.model.dto.GruposResponseDTO;
import br.org.valdevan.novajovens.model.dto.LideresDTO;
import br.org.valdevan.novajovens.model.dto.MembroDTO;
import br.org.valdevan.novajovens.model.dto.MembroDiasBibliaOnDTO;
import br.org.valdevan.novajovens.model.dto.MinisterioDTO;
import br.org.valdevan.novajovens.model.dto.NotificacaoDTO;
import br.org.valdevan.novajovens.model.dto.PerfilDTO;
import br.org.valdevan.novajovens.model.dto.RankingDTO;
import br.org.valdevan.novajovens.model.dto.SupervisorDTO;
import br.org.valdevan.novajovens.model.dto.TeensResponseDTO;
import br.org.valdevan.novajovens.model.dto.TrocarLiderRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Routes of the groups back end: profile, groups, supervisors, ministries, BibliaOn and control sheets.
 */
public interface GruposAmizadeService {

    /**
     * No argument: the URL names no profile, so which one comes back is decided by the server.
     */
    @GET("perfil")
    Call<GenericResponseDTO<PerfilDTO>> getPerfil();

    @GET("supervisores/{idSupervisor}/grupos")
    Call<GenericDTO<GruposResponseDTO>> getGruposBySupervisores(@Path("idSupervisor") Long idSupervisor);

    /**
     * Deletes the group path under the supervisor, while removerDaSupervisao targets the same id
     * pair with a trailing supervisao segment, so the two hit different routes.
     */
    @DELETE("supervisores/{idSupervisor}/grupos/{idGrupoPequeno}")
    Call<GenericResponseDTO> removerMembroSupervisor(@Path("idSupervisor") Long idSupervisor, @Path("idGrupoPequeno") Long idGrupoPequeno);

    @DELETE("supervisores/{idSupervisor}/grupos/{idGrupoPequeno}/supervisao")
    Call<GenericResponseDTO> removerDaSupervisao(@Path("idSupervisor") Long idSupervisor, @Path("idGrupoPequeno") Long idGrupoPequeno);

    @GET("supervisores")
    Call<GenericDTO<SupervisorDTO>> getSupervisores();

    @DELETE("supervisores/{idSupervisor}")
    Call<GenericResponseDTO> removerSupervisor(@Path("idSupervisor") Long idSupervisor);

    /**
     * criarSupervisor and criarGrupo send the same CriarGrupoRequest body and expect the same
     * response type; only the route differs.
     */
    @POST("supervisores")
    Call<GenericResponseDTO<CriarGrupoResponse>> criarSupervisor(@Body CriarGrupoRequest request);

    @POST("grupos")
    Call<GenericResponseDTO<CriarGrupoResponse>> criarGrupo(@Body CriarGrupoRequest request);

    @POST("grupos/membros")
    Call<GenericResponseDTO<CriarGrupoResponse>> adicionarAoGrupo(@Body AdicionarMembroAoGrupoRequest request);

    @GET("grupos/{idGrupoPequeno}/membros")
    Call<GenericDTO<TeensResponseDTO>> getMembrosByGrupo(@Path("idGrupoPequeno") Long idGrupoPequeno);

    @DELETE("grupos/{idGrupoPequeno}/membros/{idMembro}")
    Call<GenericResponseDTO> removerMembroDoGa(@Path("idGrupoPequeno") Long idGrupoPequeno, @Path("idMembro") Long idMembro);

    @PUT("grupos/lider")
    Call<GenericResponseDTO> trocarLider(@Body TrocarLiderRequest request);

    /**
     * mes is a primitive int, so it is always sent, e.g. group 7 and mes 3 give
     * grupos/7/controle?mes=3.
     */
    @GET("grupos/{idGrupoPequeno}/controle")
    Call<GenericDTO<ControleGAResponseDTO>> getControleGA(@Path("idGrupoPequeno") Long idGrupoPequeno, @Query("mes") int mes);

    /**
     * The whole list is serialized as one request body in a single PUT.
     */
    @PUT("grupos/{idGrupoPequeno}/controle")
    Call<GenericResponseDTO> salvarControleGA(@Path("idGrupoPequeno") Long idGrupoPequeno, @Body List<ControleGAResponseDTO> controle);

    @GET("ministerios")
    Call<GenericDTO<MinisterioDTO>> getMinisterios();

    @POST("ministerios")
    Call<GenericResponseDTO> salvarMinisterio(@Body MinisterioDTO ministerio);

    @PUT("ministerios/{idMinisterio}")
    Call<GenericResponseDTO> atualizarMinisterio(@Path("idMinisterio") Long idMinisterio, @Body MinisterioDTO ministerio);

    /**
     * mes is a boxed Long here: if it is null, Retrofit leaves the mes parameter out of the URL
     * instead of failing.
     */
    @GET("bibliaon/membros/{idMembro}")
    Call<GenericDTO<BibliaOnMesDTO>> getBibliaOnByMembro(@Path("idMembro") Long idMembro, @Query("mes") Long mes);

    @PUT("bibliaon")
    Call<GenericResponseDTO> salvar(@Body List<BibliaOnMesDTO> meses);

    @GET("bibliaon/grupos/{idGrupoPequeno}")
    Call<GenericResponseDTO<MembroDiasBibliaOnDTO>> getMembrosBibliaon(@Path("idGrupoPequeno") Long idGrupoPequeno);

    /**
     * Unlike getBibliaOnByMembro, mes is a primitive long and so always present in the URL.
     */
    @GET("bibliaon/ranking")
    Call<GenericDTO<RankingDTO>> getRanking(@Query("mes") long mes);

    @GET("lideres")
    Call<GenericDTO<LideresDTO>> getLideres();

    /**
     * tipo is a primitive long and always sent, e.g. tipo 2 yields membros?tipo=2.
     */
    @GET("membros")
    Call<GenericDTO<MembroDTO>> getMembrosByTipo(@Query("tipo") long tipo);

    @POST("notificacoes")
    Call<GenericResponseDTO> enviarNotificacao(@Body NotificacaoDTO notificacao);
}
