/*
 * Callbacks through which member-list results reach the screen: a loaded list, or a failure to
 * receive data from the server.
 */
package br.org.valdevan.novajovens.membros.fragment;

import br.org.valdevan.novajovens.common.views.BaseView;
import br.org.valdevan.novajovens.model.dto.MembroDTO;

import java.util.List;

public interface MembrosView extends BaseView {

  void preencherListaMembros(List<MembroDTO> membros);

  void erroServidorAoReceberInformacoes();
}
