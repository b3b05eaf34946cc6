/*
 * Mutable holder of one teen's data as received, with no parsing or checks; every field is an
 * object type, so each stays null until set.
 */
package br.org.valdevan.novajovens.model.dto;

/**
 * One teen (membro) with contact details, its group id and the names of that group's leaders.
 */
public class TeensResponseDTO {

    private Long idMembro;
    /**
     * The group id may be null while the leader names are set, or the reverse; nothing here links
     * them.
     */
    private Long idGrupoPequeno;
    private String txMembro;
    /**
     * The raw sex code is kept as a string and is not turned into SexoEnum here, so any value the
     * server sends is stored unchanged.
     */
    private String txSexo;
    /**
     * A date kept as text; no format is enforced, so callers must parse it themselves.
     */
    private String dtNascimento;
    private String txTelefoneCel;
    private String txEmail;
    private String txFotoUrl;
    /**
     * Two separate leader names; either may be null, and the second stays null when only one is
     * set.
     */
    private String txNomeLider1;
    private String txNomeLider2;

    public Long getIdMembro() {
        return idMembro;
    }

    public void setIdMembro(Long idMembro) {
        this.idMembro = idMembro;
    }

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

    public String getTxSexo() {
        return txSexo;
    }

    public void setTxSexo(String txSexo) {
        this.txSexo = txSexo;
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

    public String getTxEmail() {
        return txEmail;
    }

    public void setTxEmail(String txEmail) {
        this.txEmail = txEmail;
    }

    public String getTxFotoUrl() {
        return txFotoUrl;
    }

    public void setTxFotoUrl(String txFotoUrl) {
        this.txFotoUrl = txFotoUrl;
    }

    public String getTxNomeLider1() {
        return txNomeLider1;
    }

    public void setTxNomeLider1(String txNomeLider1) {
        this.txNomeLider1 = txNomeLider1;
    }

    public String getTxNomeLider2() {
        return txNomeLider2;
    }

    public void setTxNomeLider2(String txNomeLider2) {
        this.txNomeLider2 = txNomeLider2;
    }
}
