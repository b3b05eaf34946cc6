/*
 * Read-only holder of a status code and a message, exposed through status() and message().
 */
package br.org.valdevan.novajovens.model.dto;

public class APIError {

    private int statusCode;
    private String message;

    public int status() {
        return statusCode;
    }

    public String message() {
        return message;
    }

}
