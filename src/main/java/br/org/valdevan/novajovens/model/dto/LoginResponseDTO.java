/*
 * Mutable holder of the sign-in result; both fields stay null until set, and nothing here joins
 * the type and the token into one value.
 */
package br.org.valdevan.novajovens.model.dto;

/**
 * Token issued at sign-in, with its type (e.g. Bearer).
 */
public class LoginResponseDTO {

    private String accessToken;
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
