/*
 * Provider that builds a HistoricoPresenter by pulling Retrofit and the view from its two
 * providers on every get() and passing them to the module. It caches nothing itself; the component
 * wraps it in DoubleCheck to keep one instance. A null from the module method throws
 * NullPointerException.
 */
package br.org.valdevan.novajovens.historicocontrole.module;

import br.org.valdevan.novajovens.historicocontrole.presenter.HistoricoPresenter;
import br.org.valdevan.novajovens.historicocontrole.view.HistoricoGAView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HistoricoGAModule_GrupoAmizadePresenterFactory implements Factory<HistoricoPresenter> {
  private final HistoricoGAModule module;
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<HistoricoGAView> controleGAViewProvider;

  public HistoricoGAModule_GrupoAmizadePresenterFactory(
      HistoricoGAModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<HistoricoGAView> controleGAViewProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.controleGAViewProvider = controleGAViewProvider;
  }

  @Override
  public HistoricoPresenter get() {
    // Java evaluates the arguments left to right, so the Retrofit provider is queried before the
    // view provider. An exception from the first skips the view lookup entirely.
    return Preconditions.checkNotNull(
        module.grupoAmizadePresenter(retrofitProvider.get(), controleGAViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that returns it as a plain Factory, which is how the
   * component obtains it.
   */
  public static Factory<HistoricoPresenter> create(
      HistoricoGAModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<HistoricoGAView> controleGAViewProvider) {
    return new HistoricoGAModule_GrupoAmizadePresenterFactory(
        module, retrofitProvider, controleGAViewProvider);
  }
}
