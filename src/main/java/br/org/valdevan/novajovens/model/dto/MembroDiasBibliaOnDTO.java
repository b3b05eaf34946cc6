/*
 * Pairs a list of MembroBibliaOnDTO with a quantidadeDias count. The list is stored and returned
 * as the same reference, and the Long count may be null.
 */
package br.org.valdevan.novajovens.model.dto;

import java.util.List;

public class MembroDiasBibliaOnDTO {

    private List<MembroBibliaOnDTO> membros;
    private Long quantidadeDias;

    public List<MembroBibliaOnDTO> getMembros() {
        return membros;
    }

    public void setMembros(List<MembroBibliaOnDTO> membros) {
        this.membros = membros;
    }

    public Long getQuantidadeDias() {
        return quantidadeDias;
    }

    public void setQuantidadeDias(Long quantidadeDias) {
        this.quantidadeDias = quantidadeDias;
    }
}
