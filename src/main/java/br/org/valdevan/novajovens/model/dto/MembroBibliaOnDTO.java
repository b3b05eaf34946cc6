/*
 * Mutable holder of idMembro, txMembro, a photo URL, a Long tipo and an int percent.
 */
package br.org.valdevan.novajovens.model.dto;

public class MembroBibliaOnDTO {

    private Long idMembro;
    private String txFotoUrl;
    private String txMembro;
    private Long tipo;
    /**
     * The setter does no range check, so a value outside 0 to 100, such as 150, is stored as
     * given.
     */
    private int percent;

    public Long getIdMembro() {
        return idMembro;
    }

    public void setIdMembro(Long idMembro) {
        this.idMembro = idMembro;
    }

    public String getTxFotoUrl() {
        return txFotoUrl;
    }

    public void setTxFotoUrl(String txFotoUrl) {
        this.txFotoUrl = txFotoUrl;
    }

    public String getTxMembro() {
        return txMembro;
    }

    public void setTxMembro(String txMembro) {
        this.txMembro = txMembro;
    }

    public Long getTipo() {
        return tipo;
    }

    public void setTipo(Long tipo) {
        this.tipo = tipo;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
