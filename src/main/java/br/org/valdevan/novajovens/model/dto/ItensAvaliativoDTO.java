/*
 * Mutable holder of one txItemAvaliativo with its id and four int values. nbValorAtual and
 * nbValorMaximo are plain ints, and the setters accept any value, so nothing here keeps the
 * current value at or below the maximum. nbEditavel is an int rather than a boolean, and nbTipo's
 * values are not checked here.
 */
package br.org.valdevan.novajovens.model.dto;

public class ItensAvaliativoDTO {

    private Long id;
    private String txItemAvaliativo;
    private int nbTipo;
    private int nbValorMaximo;
    private int nbValorAtual;
    private int nbEditavel;

    public String getTxItemAvaliativo() {
        return txItemAvaliativo;
    }

    public void setTxItemAvaliativo(String txItemAvaliativo) {
        this.txItemAvaliativo = txItemAvaliativo;
    }

    public int getNbTipo() {
        return nbTipo;
    }

    public void setNbTipo(int nbTipo) {
        this.nbTipo = nbTipo;
    }

    public int getNbValorMaximo() {
        return nbValorMaximo;
    }

    public void setNbValorMaximo(int nbValorMaximo) {
        this.nbValorMaximo = nbValorMaximo;
    }

    public int getNbValorAtual() {
        return nbValorAtual;
    }

    public void setNbValorAtual(int nbValorAtual) {
        this.nbValorAtual = nbValorAtual;
    }

    public int getNbEditavel() {
        return nbEditavel;
    }

    public void setNbEditavel(int nbEditavel) {
        this.nbEditavel = nbEditavel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
