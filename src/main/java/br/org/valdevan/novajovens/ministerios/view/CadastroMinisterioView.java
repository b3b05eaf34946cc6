/*
 * Callbacks the registration presenter invokes, one for each outcome of a save request.
 */
package br.org.valdevan.novajovens.ministerios.view;

public interface CadastroMinisterioView {

    void mostrarMensagemSucesso();

    void mostrarErroDeConexao();

    void erroServidorAoSalvar();

    void erroNomeExistente();
}
