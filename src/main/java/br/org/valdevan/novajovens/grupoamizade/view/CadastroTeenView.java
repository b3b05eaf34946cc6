/*
 * Callbacks that CadastroTeenPresenter uses to push to the registration screen the teen list for
 * auto-complete, one teen's details or group, error resource ids and progress state.
 */
package br.org.valdevan.novajovens.grupoamizade.view;

import androidx.annotation.StringRes;

import br.org.valdevan.novajovens.common.views.BaseView;
import br.org.valdevan.novajovens.model.dto.TeensResponseDTO;

import java.util.List;

public interface CadastroTeenView extends BaseView {

    void atualizarMembrosAutoComplete(List<TeensResponseDTO> teens);

    void preencherViews(TeensResponseDTO teen);

    void carregandoTeens(TeensResponseDTO teens);

    void informarGrupo(TeensResponseDTO teens);

    void erroConexaoAoBuscarMembros(@StringRes int mensagem);

    void erroConexaoAoProcurarTeen(@StringRes int mensagem);

    void showProgress(boolean mostrar);
}
