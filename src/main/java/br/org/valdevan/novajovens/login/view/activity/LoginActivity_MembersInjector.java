/*
 * Fills a LoginActivity's presenter field from the presenter provider. DaggerLoginComponent
 * creates it once and calls injectMembers from inject.
 */
package br.org.valdevan.novajovens.login.view.activity;

import br.org.valdevan.novajovens.login.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Rejects a null activity with an explicit NullPointerException instead of failing on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so with LoginPresenter_Factory each injected activity receives
    // its own presenter.
    instance.presenter = presenterProvider.get();
  }
}
