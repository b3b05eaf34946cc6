/*
 * Mutable holder of member fields that keeps txAluno and txMembro as separate strings, with each
 * field reached through its own getter and setter.
 */
package br.org.valdevan.novajovens.model.dto;

public class MembroDTO {

    private Long idMembro;
    private String txAluno;
    private String txMembro;
    private String txFotoUrl;
    /**
     * dtNascimento is kept as an unparsed String.
     */
    private String dtNascimento;

    /**
     * Unlike AlunoDTO, where nbAtivo and nbSessaoSenib are Integer, here they are primitive long.
     * An absent value reads as 0, never null, so a real 0 cannot be told apart from a missing one.
     */
    private long nbAtivo;
    private long nbSessaoSenib;

    private String txTelefoneCel;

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

    public String getTxAluno() {
        return txAluno;
    }

    public void setTxAluno(String txAluno) {
        this.txAluno = txAluno;
    }

    public String getDtNascimento() {
        return dtNascimento;
    }

    public void setDtNascimento(String dtNascimento) {
        this.dtNascimento = dtNascimento;
    }

    public String getTxMembro() {
        return txMembro;
    }

    public void setTxMembro(String txMembro) {
        this.txMembro = txMembro;
    }

    public long getNbAtivo() {
        return nbAtivo;
    }

    public void setNbAtivo(long nbAtivo) {
        this.nbAtivo = nbAtivo;
    }

    public long getNbSessaoSenib() {
        return nbSessaoSenib;
    }

    public void setNbSessaoSenib(long nbSessaoSenib) {
        this.nbSessaoSenib = nbSessaoSenib;
    }

    public String getTxTelefoneCel() {
        return txTelefoneCel;
    }

    public void setTxTelefoneCel(String txTelefoneCel) {
        this.txTelefoneCel = txTelefoneCel;
    }
}
