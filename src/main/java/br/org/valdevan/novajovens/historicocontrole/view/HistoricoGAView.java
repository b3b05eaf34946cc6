/*
 * Callbacks through which the history screen receives loaded control records, save outcomes and
 * errors, and hands out its dependency component.
 */
package br.org.valdevan.novajovens.historicocontrole.view;

import br.org.valdevan.novajovens.common.views.BaseView;
import br.org.valdevan.novajovens.historicocontrole.component.HistoricoGAComponent;
import br.org.valdevan.novajovens.model.dto.ControleGAResponseDTO;

import java.util.List;

public interface HistoricoGAView extends BaseView {

    void preencherControleGA(List<ControleGAResponseDTO> list);

    /**
     * The implementing activity returns the component it builds in setup.
     */
    HistoricoGAComponent getControleGaComponent();

    void mostrarMensagemSucesso(String message);

    void naoTemControleAberto();

    void erroServidorAoSalvar();

    void mostrarErroDeConexaoAoSalvar();

}
