/*
 * Sets CadastroTeenActivity's presenter field from a Provider, asking the provider for a value on
 * every injectMembers call. The field is package-visible so this same-package class can assign it
 * directly.
 */
package br.org.valdevan.novajovens.grupoamizade.view.activity;

import br.org.valdevan.novajovens.grupoamizade.presenter.CadastroTeenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CadastroTeenActivity_MembersInjector
    implements MembersInjector<CadastroTeenActivity> {
  private final Provider<CadastroTeenPresenter> presenterProvider;

  public CadastroTeenActivity_MembersInjector(Provider<CadastroTeenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CadastroTeenActivity> create(
      Provider<CadastroTeenPresenter> presenterProvider) {
    return new CadastroTeenActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CadastroTeenActivity instance) {
    // A null target is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
