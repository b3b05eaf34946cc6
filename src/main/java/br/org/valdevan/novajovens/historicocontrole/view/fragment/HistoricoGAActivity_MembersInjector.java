/*
 * Assigns the activity's two injected fields from their providers. Every injectMembers call asks
 * each provider again, so whether a value is shared or new depends on the provider's binding.
 */
package br.org.valdevan.novajovens.historicocontrole.view.fragment;

import br.org.valdevan.novajovens.historicocontrole.presenter.HistoricoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class HistoricoGAActivity_MembersInjector implements MembersInjector<HistoricoGAActivity> {
  private final Provider<HistoricoPresenter> presenterProvider;
  private final Provider<Retrofit> retrofitProvider;

  public HistoricoGAActivity_MembersInjector(
      Provider<HistoricoPresenter> presenterProvider, Provider<Retrofit> retrofitProvider) {
    this.presenterProvider = presenterProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<HistoricoGAActivity> create(
      Provider<HistoricoPresenter> presenterProvider, Provider<Retrofit> retrofitProvider) {
    return new HistoricoGAActivity_MembersInjector(presenterProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(HistoricoGAActivity instance) {
    // A null target is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must stay non-private and in this package.
    instance.presenter = presenterProvider.get();
    instance.retrofit = retrofitProvider.get();
  }
}
