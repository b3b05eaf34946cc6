package br.org.valdevan.novajovens.model.dto;

/**
 * Request body making a membro the leader of a grupo pequeno.
 */
public class TrocarLiderRequest {

    private Long idMembro;
    private Long idGrupoPequeno;

    public Long getIdMembro() {
        return idMembro;
    }

    public void setIdMembro(Long idMembro) {
        this.idMembro = idMembro;
    }

    public Long getIdGrupoPequeno() {
        return idGrupoPequeno;
    }

    public void setIdGrupoPequeno(Long idGrupoPequeno) {
        this.idGrupoPequeno = idGrupoPequeno;
    }
}
