/*
 * Callbacks for a supervisors screen: replace the list, confirm an action with a message and the
 * affected supervisor, and report connection or server send/receive errors.
 */
package br.org.valdevan.novajovens.supervisor.view;

import br.org.valdevan.novajovens.model.dto.SupervisorDTO;

import java.util.List;

public interface SupervisoresView {

    void atualizarSupervisores(List<SupervisorDTO> supervisores);

    void mostrarMensagemSucesso(String mensagem, SupervisorDTO supervisor);

    void mostrarErroDeConexao();

    void erroServidorAoEnviarInformacoes();

    void erroServidorAoReceberInformacoes();

}
