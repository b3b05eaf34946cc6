/*
 * Callbacks for a friendship-group screen: replace the group list, confirm a creation or leader
 * change with a message and the affected group, and report connection or server errors.
 */
package br.org.valdevan.novajovens.supervisor.view;

import br.org.valdevan.novajovens.model.dto.GruposResponseDTO;

import java.util.List;

public interface SupervisorView {

    void atualizarGrupos(List<GruposResponseDTO> grupos);

    void mostrarMensagemSucesso(String mensagem, GruposResponseDTO grupo);

    void trocarLiderSucesso(String mensagem, GruposResponseDTO grupo);

    void mostrarErroDeConexao();

    void erroServidorAoEnviarInformacoes();

    void erroServidorAoReceberInformacoes();

}
