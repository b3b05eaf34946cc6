/*
 * Mutable record with nome, idGrupoPequeno, a photo URL, a supervisor name, a member count and
 * contact fields.
 */
package br.org.valdevan.novajovens.model.dto;

public class LideresDTO {

    private String nome;
    private Long idGrupoPequeno;
    private String txFotoUrl;
    /**
     * supervisor holds a name String, not an id, unlike idMembroSupervisor in GruposResponseDTO.
     */
    private String supervisor;

    /**
     * qtdMembros is a primitive int, so a missing value reads as 0 rather than null, while the
     * other fields are references and may be null.
     */
    private int qtdMembros;
    /**
     * dtNascimento, txTelefoneCel and txSexo are raw strings whose format is neither parsed nor
     * checked here.
     */
    private String dtNascimento;
    private String txTelefoneCel;
    private String txSexo;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getTxFotoUrl() {
        return txFotoUrl;
    }

    public void setTxFotoUrl(String txFotoUrl) {
        this.txFotoUrl = txFotoUrl;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public int getQtdMembros() {
        return qtdMembros;
    }

    public void setQtdMembros(int qtdMembros) {
        this.qtdMembros = qtdMembros;
    }

    public String getDtNascimento() {
        return dtNascimento;
    }

    public void setDtNascimento(String dtNascimento) {
        this.dtNascimento = dtNascimento;
    }

    public String getTxTelefoneCel() {
        return txTelefoneCel;
    }

    public void setTxTelefoneCel(String txTelefoneCel) {
        this.txTelefoneCel = txTelefoneCel;
    }

    public String getTxSexo() {
        return txSexo;
    }

    public void setTxSexo(String txSexo) {
        this.txSexo = txSexo;
    }

    public Long getIdGrupoPequeno() {
        return idGrupoPequeno;
    }

    public void setIdGrupoPequeno(Long idGrupoPequeno) {
        this.idGrupoPequeno = idGrupoPequeno;
    }
}
