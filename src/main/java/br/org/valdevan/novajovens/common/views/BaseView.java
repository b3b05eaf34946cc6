package br.org.valdevan.novajovens.common.views;

/**
 * @Tem a resposabilidade de mostrar mensagens e comunicar situacoes para o usuario
 *
 */
public interface BaseView {
    /**
     * Tells the user that a request could not reach the server.
     */
    void mostrarErroDeConexao();
}
