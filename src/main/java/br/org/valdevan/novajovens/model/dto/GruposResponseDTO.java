/*
 * Mutable record of one idGrupoPequeno with two leader slots and a supervisor, each carrying an
 * id, a name and a photo URL. Every field is a reference (Long or String), so any of them can be
 * null. Callers must check before unboxing an id or loading a URL.
 */
package br.org.valdevan.novajovens.model.dto;

public class GruposResponseDTO {

    private Long idGrupoPequeno;
    /**
     * The suffixes 1 and 2 group the leader fields by slot: idMembroLider1, txMembroLider1 and
     * txFotoLider1Url form slot 1. Each has its own setter, and nothing here keeps the three
     * fields of a slot consistent with one another.
     */
    private Long idMembroLider1;
    private Long idMembroLider2;
    private String txMembroLider1;
    private String txMembroLider2;
    private String txFotoLider1Url;
    private String txFotoLider2Url;
    /**
     * The supervisor follows the same id, name and photo-URL pattern as the leader slots, but has
     * a single slot.
     */
    private Long idMembroSupervisor;
    private String txMembroSupervisor;
    private String txFotoSupervisorUrl;

    public Long getIdGrupoPequeno() {
        return idGrupoPequeno;
    }

    public void setIdGrupoPequeno(Long idGrupoPequeno) {
        this.idGrupoPequeno = idGrupoPequeno;
    }

    public Long getIdMembroLider1() {
        return idMembroLider1;
    }

    public void setIdMembroLider1(Long idMembroLider1) {
        this.idMembroLider1 = idMembroLider1;
    }

    public Long getIdMembroLider2() {
        return idMembroLider2;
    }

    public void setIdMembroLider2(Long idMembroLider2) {
        this.idMembroLider2 = idMembroLider2;
    }

    public String getTxMembroLider1() {
        return txMembroLider1;
    }

    public void setTxMembroLider1(String txMembroLider1) {
        this.txMembroLider1 = txMembroLider1;
    }

    public String getTxMembroLider2() {
        return txMembroLider2;
    }

    public void setTxMembroLider2(String txMembroLider2) {
        this.txMembroLider2 = txMembroLider2;
    }

    public String getTxFotoLider1Url() {
        return txFotoLider1Url;
    }

    public void setTxFotoLider1Url(String txFotoLider1Url) {
        this.txFotoLider1Url = txFotoLider1Url;
    }

    public String getTxFotoLider2Url() {
        return txFotoLider2Url;
    }

    public void setTxFotoLider2Url(String txFotoLider2Url) {
        this.txFotoLider2Url = txFotoLider2Url;
    }

    public Long getIdMembroSupervisor() {
        return idMembroSupervisor;
    }

    public void setIdMembroSupervisor(Long idMembroSupervisor) {
        this.idMembroSupervisor = idMembroSupervisor;
    }

    public String getTxMembroSupervisor() {
        return txMembroSupervisor;
    }

    public void setTxMembroSupervisor(String txMembroSupervisor) {
        this.txMembroSupervisor = txMembroSupervisor;
    }

    public String getTxFotoSupervisorUrl() {
        return txFotoSupervisorUrl;
    }

    public void setTxFotoSupervisorUrl(String txFotoSupervisorUrl) {
        this.txFotoSupervisorUrl = txFotoSupervisorUrl;
    }
}
