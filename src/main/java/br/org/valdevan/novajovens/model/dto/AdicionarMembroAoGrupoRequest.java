/*
 * Mutable pair of idAluno and idGrupoPequeno. Both are primitive long, so an unset value is 0,
 * never null.
 */
package br.org.valdevan.novajovens.model.dto;

public class AdicionarMembroAoGrupoRequest {

    private long idAluno;
    private long idGrupoPequeno;

    public long getIdAluno() {
        return idAluno;
    }

    public void setIdAluno(long idAluno) {
        this.idAluno = idAluno;
    }

    public long getIdGrupoPequeno() {
        return idGrupoPequeno;
    }

    public void setIdGrupoPequeno(long idGrupoPequeno) {
        this.idGrupoPequeno = idGrupoPequeno;
    }
}
