/*
 * Callbacks that GrupoAmizadePresenter uses to report member listing, removal and leader-change
 * results. The success callbacks carry back the member the presenter was given.
 */
package br.org.valdevan.novajovens.grupoamizade.view;

import br.org.valdevan.novajovens.common.views.BaseView;
import br.org.valdevan.novajovens.model.dto.TeensResponseDTO;

import java.util.List;

public interface GrupoAmizadeView extends BaseView {

    void preencherListaMembros(List<TeensResponseDTO> teens);

    void mostrarErroDeConexaoAoExcluir();

    void mostrarMensagemSucesso(String message, TeensResponseDTO teens);

    void trocarLiderSucesso(String message, TeensResponseDTO teensSelecionado);

    /**
     * Called when removal or leader change gets a null body; erroServidorAoReceberInformacoes
     * covers the same case when the list is loaded.
     */
    void erroServidorAoEnviarInformacoes();

    void erroServidorAoReceberInformacoes();
}
