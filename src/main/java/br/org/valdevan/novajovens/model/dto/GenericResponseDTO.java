package br.org.valdevan.novajovens.model.dto;

/**
 * Single-object envelope: data, which may be null, plus a message from the server.
 */
public class GenericResponseDTO<T> {

    private T data;
    private String message;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
