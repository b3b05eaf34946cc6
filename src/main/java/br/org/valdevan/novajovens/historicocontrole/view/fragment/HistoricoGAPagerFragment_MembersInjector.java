package br.org.valdevan.novajovens.historicocontrole.view.fragment;

import br.org.valdevan.novajovens.historicocontrole.presenter.HistoricoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of HistoricoGAPagerFragment from a single provider when injectMembers
 * is called.
 */
public final class HistoricoGAPagerFragment_MembersInjector implements MembersInjector<HistoricoGAPagerFragment> {
  private final Provider<HistoricoPresenter> presenterProvider;

  public HistoricoGAPagerFragment_MembersInjector(Provider<HistoricoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoricoGAPagerFragment> create(
      Provider<HistoricoPresenter> presenterProvider) {
    return new HistoricoGAPagerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoricoGAPagerFragment instance) {
    // A null target throws before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
