/*
 * Injects the presenter field of CadastroMinisterioActivity for Dagger. create wraps a presenter
 * provider, and injectMembers assigns the provider's result to the activity's package-visible
 * field.
 */
package br.org.valdevan.novajovens.ministerios.view.acitivty;

import br.org.valdevan.novajovens.ministerios.presenter.CadastroMinisterioPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CadastroMinisterioActivity_MembersInjector
    implements MembersInjector<CadastroMinisterioActivity> {
  private final Provider<CadastroMinisterioPresenter> presenterProvider;

  public CadastroMinisterioActivity_MembersInjector(
      Provider<CadastroMinisterioPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CadastroMinisterioActivity> create(
      Provider<CadastroMinisterioPresenter> presenterProvider) {
    return new CadastroMinisterioActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CadastroMinisterioActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
