/*
 * Mutable holder of the two credential strings; both stay null until set, and nothing here checks
 * their content.
 */
package br.org.valdevan.novajovens.model.dto;

/**
 * Credentials sent to sign in.
 */
public class LoginDTO {

    private String usuario;
    private String senha;

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
}
