/*
 * idAluno is a primitive long that defaults to 0, while idSupervisor is a Long that can be left
 * null. Both getters return the fields as stored.
 */
package br.org.valdevan.novajovens.model.dto;

public class CriarGrupoRequest {

    private long idAluno;
    private Long idSupervisor;

    public Long getIdSupervisor() {
        return idSupervisor;
    }

    public void setIdSupervisor(Long idSupervisor) {
        this.idSupervisor = idSupervisor;
    }

    public long getIdAluno() {
        return idAluno;
    }

    public void setIdAluno(long idAluno) {
        this.idAluno = idAluno;
    }

}
