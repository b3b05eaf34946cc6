package br.org.valdevan.novajovens.notificacao.view;

/**
 * Outcomes of sending a notification; exactly one is called per request.
 */
public interface EnviarNotificacaoView {

    void mostrarResposta(String mensagem);

    void mostrarErroDeConexao();

    void erroServidorAoEnviarInformacoes();
}
