/*
 * Mutable holder of one supervisor's id, name and photo URL, with no logic; every field stays null
 * until set.
 */
package br.org.valdevan.novajovens.model.dto;

/**
 * One supervisor with the membro's name and photo URL.
 */
public class SupervisorDTO {

    private Long id;
    private String txMembro;
    /**
     * Read as is; nothing here checks that it is a valid URL.
     */
    private String txFotoSupervisorUrl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTxMembro() {
        return txMembro;
    }

    public void setTxMembro(String txMembro) {
        this.txMembro = txMembro;
    }

    public String getTxFotoSupervisorUrl() {
        return txFotoSupervisorUrl;
    }

    public void setTxFotoSupervisorUrl(String txFotoSupervisorUrl) {
        this.txFotoSupervisorUrl = txFotoSupervisorUrl;
    }
}
