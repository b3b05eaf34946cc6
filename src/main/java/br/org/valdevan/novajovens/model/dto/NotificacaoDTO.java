package br.org.valdevan.novajovens.model.dto;

/**
 * Notification text sent to the members.
 */
public class NotificacaoDTO {

    private String mensagem;

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }
}
