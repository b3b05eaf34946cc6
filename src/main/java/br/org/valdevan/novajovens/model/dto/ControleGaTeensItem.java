/*
 * Plain mutable holder with no logic: each getter returns the stored value as set, and the totals
 * are stored, not computed from itens.
 */
package br.org.valdevan.novajovens.model.dto;

import java.util.List;

/**
 * One teen's evaluation items in a control sheet entry, with the entry total and the running total.
 */
public class ControleGaTeensItem {

    /**
     * Long rather than long, so an entry without an id stays null and unboxing it would throw.
     */
    private Long id;
    private String nome;
    private String fotoUrl;
    /**
     * Null until set; getItens hands out this same list, so changes by a caller show in the item.
     */
    private List<ItensAvaliativoDTO> itens;
    private int total;
    private int totalGeral;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getFotoUrl() {
        return fotoUrl;
    }

    public void setFotoUrl(String fotoUrl) {
        this.fotoUrl = fotoUrl;
    }

    public List<ItensAvaliativoDTO> getItens() {
        return itens;
    }

    public void setItens(List<ItensAvaliativoDTO> itens) {
        this.itens = itens;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalGeral() {
        return totalGeral;
    }

    public void setTotalGeral(int totalGeral) {
        this.totalGeral = totalGeral;
    }
}
