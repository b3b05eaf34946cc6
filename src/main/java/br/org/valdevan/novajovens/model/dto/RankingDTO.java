/*
 * Mutable holder of one ranking row with no logic; every field is a wrapper type, so each stays
 * null when unset.
 */
package br.org.valdevan.novajovens.model.dto;

/**
 * One group's place in a month's BibliaOn ranking, named after its leader.
 */
public class RankingDTO {

    private Long idGrupoPequeno;
    private String txMembro;
    private String txFotoUrl;
    /**
     * Integer, not int: a row without a position reads null, and unboxing it, for example in a
     * comparison, throws a NullPointerException.
     */
    private Integer posicao;
    /**
     * Stored as received; this class does not compute it from the two counts below or bound its
     * range.
     */
    private Double porcentagem;
    /**
     * Both counts are Integer and may be null independently of each other.
     */
    private Integer quantidadeLeitura;
    private Integer quantidadeGrupo;

    public Long getIdGrupoPequeno() {
        return idGrupoPequeno;
    }

    public void setIdGrupoPequeno(Long idGrupoPequeno) {
        this.idGrupoPequeno = idGrupoPequeno;
    }

    public String getTxMembro() {
        return txMembro;
    }

    public void setTxMembro(String txMembro) {
        this.txMembro = txMembro;
    }

    public String getTxFotoUrl() {
        return txFotoUrl;
    }

    public void setTxFotoUrl(String txFotoUrl) {
        this.txFotoUrl = txFotoUrl;
    }

    public Integer getPosicao() {
        return posicao;
    }

    public void setPosicao(Integer posicao) {
        this.posicao = posicao;
    }

    public Double getPorcentagem() {
        return porcentagem;
    }

    public void setPorcentagem(Double porcentagem) {
        this.porcentagem = porcentagem;
    }

    public Integer getQuantidadeLeitura() {
        return quantidadeLeitura;
    }

    public void setQuantidadeLeitura(Integer quantidadeLeitura) {
        this.quantidadeLeitura = quantidadeLeitura;
    }

    public Integer getQuantidadeGrupo() {
        return quantidadeGrupo;
    }

    public void setQuantidadeGrupo(Integer quantidadeGrupo) {
        this.quantidadeGrupo = quantidadeGrupo;
    }
}
