/*
 * Mutable entry holding an id, txReferencia, idMembro, nbNota, two day strings and an alterado
 * flag. The ids are boxed and may be null, while nbNota is an int that defaults to 0.
 */
package br.org.valdevan.novajovens.model.dto;

public class BibliaOnItem {

    private Long idBibliaOnItem;
    private String txReferencia;
    private Long idMembro;
    private int nbNota;
    /**
     * txDia and txDiaSemana are plain strings, and nothing here parses them or checks that they
     * agree.
     */
    private String txDia;

    private String txDiaSemana;

    /**
     * alterado changes only through its own setter; calling any other setter does not mark the
     * item as changed.
     */
    private boolean alterado;

    public String getTxReferencia() {
        return txReferencia;
    }

    public void setTxReferencia(String txReferencia) {
        this.txReferencia = txReferencia;
    }

    public Long getIdMembro() {
        return idMembro;
    }

    public void setIdMembro(Long idMembro) {
        this.idMembro = idMembro;
    }

    public int getNbNota() {
        return nbNota;
    }

    public void setNbNota(int nbNota) {
        this.nbNota = nbNota;
    }

    public String getTxDia() {
        return txDia;
    }

    public void setTxDia(String txDia) {
        this.txDia = txDia;
    }

    public String getTxDiaSemana() {
        return txDiaSemana;
    }

    public void setTxDiaSemana(String txDiaSemana) {
        this.txDiaSemana = txDiaSemana;
    }

    public boolean isAlterado() {
        return alterado;
    }

    public void setAlterado(boolean alterado) {
        this.alterado = alterado;
    }

    public Long getIdBibliaOnItem() {
        return idBibliaOnItem;
    }

    public void setIdBibliaOnItem(Long idBibliaOnItem) {
        this.idBibliaOnItem = idBibliaOnItem;
    }
}
