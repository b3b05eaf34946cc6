/*
 * Fills the injectable fields of HistoricoGAFragment from three providers. The providers are taken
 * in the constructor or create. injectMembers then assigns the package-private fields directly,
 * which it can do because it shares the fragment's package.
 */
package br.org.valdevan.novajovens.historicocontrole.view.fragment;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment_MembersInjector;
import br.org.valdevan.novajovens.historicocontrole.presenter.HistoricoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HistoricoGAFragment_MembersInjector implements MembersInjector<HistoricoGAFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<HistoricoPresenter> presenterProvider;

  private final Provider<Retrofit> retrofitProvider;

  public HistoricoGAFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HistoricoPresenter> presenterProvider, Provider<Retrofit> retrofitProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<HistoricoGAFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<HistoricoPresenter> presenterProvider, Provider<Retrofit> retrofitProvider) {
    return new HistoricoGAFragment_MembersInjector(sharedPreferencesProvider, presenterProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(HistoricoGAFragment instance) {
    // A null target is refused with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The parent class's sharedPreferences field is filled first, through its own injector, before
    // this class's fields.
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
    // Each field gets the value of its own get() call at injection time.
    instance.presenter = presenterProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
