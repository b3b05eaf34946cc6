/*
 * Callbacks through which the member activity and fragment receive the loaded list, a success
 * message, and failures when loading or saving.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import br.org.valdevan.novajovens.model.dto.BibliaOnMesDTO;

import java.util.List;

public interface BibliaOnView {
    void preencherBibliaOn(List<BibliaOnMesDTO> bibliaOnMeses);

    void erroServidorAoReceberInformacoes();

    void mostrarErroDeConexaoAoExcluir();

    void erroServidorAoSalvar();

    void mostrarErroDeConexaoAoSalvar();

    void mostrarMensagemSucesso(String mensagem);
}
