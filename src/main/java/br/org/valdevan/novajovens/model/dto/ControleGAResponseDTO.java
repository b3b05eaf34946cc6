/*
 * Pairs a referencia string with a list of ControleGaTeensItem. setTeens stores the given list
 * reference and getTeens returns that same reference, so changes made through either side are
 * shared.
 */
package br.org.valdevan.novajovens.model.dto;

import java.util.List;

public class ControleGAResponseDTO {

    private String referencia;
    private List<ControleGaTeensItem> teens;

    public List<ControleGaTeensItem> getTeens() {
        return teens;
    }

    public void setTeens(List<ControleGaTeensItem> teens) {
        this.teens = teens;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }
}
