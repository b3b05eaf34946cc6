/*
 * Mutable holder of one ministry's id, name and main flag, with no logic of its own.
 */
package br.org.valdevan.novajovens.model.dto;

/**
 * One ministry; nbPrincipal is 1 for the main one and 0 otherwise.
 */
public class MinisterioDTO {

    /**
     * Long, so a missing id stays null.
     */
    private Long idMinisterio;
    private String txMinisterio;
    /**
     * A primitive int, so a value never set reads as 0, the non-main case.
     */
    private int nbPrincipal;

    public Long getIdMinisterio() {
        return idMinisterio;
    }

    public void setIdMinisterio(Long idMinisterio) {
        this.idMinisterio = idMinisterio;
    }

    public String getTxMinisterio() {
        return txMinisterio;
    }

    public void setTxMinisterio(String txMinisterio) {
        this.txMinisterio = txMinisterio;
    }

    public int getNbPrincipal() {
        return nbPrincipal;
    }

    public void setNbPrincipal(int nbPrincipal) {
        this.nbPrincipal = nbPrincipal;
    }
}
