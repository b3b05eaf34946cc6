/*
 * Mutable holder of the profile fields, with no logic; the role flags are independent booleans, so
 * nothing here stops a profile from being lider, supervisor and pastor at once, or none of them.
 */
package br.org.valdevan.novajovens.model.dto;

/**
 * Profile of the signed-in user: the membro, the group and supervision ids, and the role flags.
 */
public class PerfilDTO {

    /**
     * The ids here are Long, so each stays null when unset and unboxing it to long would throw.
     */
    private Long idMembro;
    private String txMembro;
    /**
     * Held as given; nothing here turns it into a URL or checks it.
     */
    private String txFoto;
    private Long idGrupoPequeno;
    private Long idSupervisor;
    /**
     * Primitive booleans default to false, so an unset flag reads as no such role.
     */
    private boolean lider;
    private boolean supervisor;
    private boolean permissaoPastor;

    public Long getIdMembro() {
        return idMembro;
    }

    public void setIdMembro(Long idMembro) {
        this.idMembro = idMembro;
    }

    public String getTxMembro() {
        return txMembro;
    }

    public void setTxMembro(String txMembro) {
        this.txMembro = txMembro;
    }

    public String getTxFoto() {
        return txFoto;
    }

    public void setTxFoto(String txFoto) {
        this.txFoto = txFoto;
    }

    public Long getIdGrupoPequeno() {
        return idGrupoPequeno;
    }

    public void setIdGrupoPequeno(Long idGrupoPequeno) {
        this.idGrupoPequeno = idGrupoPequeno;
    }

    public Long getIdSupervisor() {
        return idSupervisor;
    }

    public void setIdSupervisor(Long idSupervisor) {
        this.idSupervisor = idSupervisor;
    }

    public boolean isLider() {
        return lider;
    }

    public void setLider(boolean lider) {
        this.lider = lider;
    }

    public boolean isSupervisor() {
        return supervisor;
    }

    public void setSupervisor(boolean supervisor) {
        this.supervisor = supervisor;
    }

    public boolean isPermissaoPastor() {
        return permissaoPastor;
    }

    public void setPermissaoPastor(boolean permissaoPastor) {
        this.permissaoPastor = permissaoPastor;
    }
}
