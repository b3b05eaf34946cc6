/*
 * Mutable holder of txMembro, idMembro and idSupervisor. Here idMembro is a String, unlike the
 * Long idMembro in other classes of this package, so it cannot be passed directly where a Long is
 * expected.
 */
package br.org.valdevan.novajovens.model.dto;

public class CriarGrupoResponse {

    private String txMembro;
    private String idMembro;
    private Long idSupervisor;

    public String getTxMembro() {
        return txMembro;
    }

    public void setTxMembro(String txMembro) {
        this.txMembro = txMembro;
    }

    public String getIdMembro() {
        return idMembro;
    }

    public void setIdMembro(String idMembro) {
        this.idMembro = idMembro;
    }

    public Long getIdSupervisor() {
        return idSupervisor;
    }

    public void setIdSupervisor(Long idSupervisor) {
        this.idSupervisor = idSupervisor;
    }
}
