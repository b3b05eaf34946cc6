/*
 * Callbacks LoginPresenter uses to report sign-in outcomes and to toggle the screen's progress
 * indicator.
 */
package br.org.valdevan.novajovens.login.view;

import br.org.valdevan.novajovens.common.views.BaseView;

public interface LoginView extends BaseView {

    void mostrarMensagemLoginInvalido();

    void iniciarTelaPrincipal();

    void showProgress(final boolean show);

    void naoTemGrupoCadastrado();
}
