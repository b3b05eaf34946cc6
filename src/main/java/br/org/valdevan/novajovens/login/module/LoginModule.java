/*
 * Holds the LoginView given at construction and returns it as the view dependency.
 */
package br.org.valdevan.novajovens.login.module;

import br.org.valdevan.novajovens.login.view.LoginView;

public class LoginModule {

    private final LoginView mView;

    public LoginModule(LoginView view) {
        this.mView = view;
    }

    LoginView providerLoginView() {
        return this.mView;
    }
}
