/*
 * Callbacks through which the activity and fragment receive the loaded member list or a load
 * error.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import br.org.valdevan.novajovens.model.dto.MembroDiasBibliaOnDTO;

public interface MembrosBibliaOnView {
    void preencherLista(MembroDiasBibliaOnDTO membros);

    void erroServidorAoReceberInformacoes();

    void mostrarErroDeConexaoAoExcluir();
}
