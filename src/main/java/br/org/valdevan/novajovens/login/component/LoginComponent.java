/*
 * Declares the one injection entry point that fills a LoginActivity's dependencies.
 */
package br.org.valdevan.novajovens.login.component;

import br.org.valdevan.novajovens.login.view.activity.LoginActivity;

public interface LoginComponent {
    void inject(LoginActivity activity);
}
