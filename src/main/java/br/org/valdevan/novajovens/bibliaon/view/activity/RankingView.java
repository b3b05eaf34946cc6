/*
 * Callbacks through which a loaded ranking list or a server failure reaches the screen.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import br.org.valdevan.novajovens.model.dto.RankingDTO;

import java.util.List;

public interface RankingView {

    void preencherLista(List<RankingDTO> ranking);

    void erroServidorAoReceberInformacoes();
}
