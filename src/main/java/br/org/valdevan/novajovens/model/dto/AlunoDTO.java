/*
 * Read-only record: its fields have no setters or constructor, so they stay null unless the class
 * is filled reflectively, for example by a JSON mapper. Every numeric field is boxed (Long or
 * Integer), so a missing value reads as null, and unboxing it, for instance with ==, throws a
 * NullPointerException. dtNascinmento is an unparsed String.
 */
package br.org.valdevan.novajovens.model.dto;

public class AlunoDTO {

    private Long idAluno;
    private String txAluno;
    private String txMatricula;
    private String txEmail;
    private String txTelefoneCel;

    private String dtNascinmento;

    private Integer nbSessaoSenib;
    private Integer nbCulto;
    private Integer nbAtivo;

    private Long idMembro;

    private String txFotoUrl;

    public Long getIdAluno() {
        return idAluno;
    }

    public String getTxAluno() {
        return txAluno;
    }

    public String getTxMatricula() {
        return txMatricula;
    }

    public String getTxEmail() {
        return txEmail;
    }

    public String getTxTelefoneCel() {
        return txTelefoneCel;
    }

    public String getDtNascinmento() {
        return dtNascinmento;
    }

    public Integer getNbSessaoSenib() {
        return nbSessaoSenib;
    }

    public Integer getNbCulto() {
        return nbCulto;
    }

    public Integer getNbAtivo() {
        return nbAtivo;
    }

    public Long getIdMembro() {
        return idMembro;
    }

    public String getTxFotoUrl() {
        return txFotoUrl;
    }
}
