/*
 * Screen contract adding one callback, preencherListaMembros, that delivers a loaded list of
 * leaders.
 */
package br.org.valdevan.novajovens.lideres.view.fragment;

import br.org.valdevan.novajovens.common.views.BaseView;
import br.org.valdevan.novajovens.model.dto.LideresDTO;

import java.util.List;

public interface ListaLideresView extends BaseView {

    void preencherListaMembros(List<LideresDTO> lideres);

}
