/*
 * Factory that builds a presenter on each get. It resolves Retrofit and the view from their
 * providers and passes them to the module method, then rejects a null result with a
 * NullPointerException. It does no caching itself; the component wraps it in DoubleCheck to keep a
 * single instance.
 */
package br.org.valdevan.novajovens.lideres.module;

import br.org.valdevan.novajovens.lideres.presenter.ListaLideresPresenter;
import br.org.valdevan.novajovens.lideres.view.fragment.ListaLideresView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ListaLideresModule_GrupoAmizadePresenterFactory
    implements Factory<ListaLideresPresenter> {
  private final ListaLideresModule module;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ListaLideresView> controleGAViewProvider;

  public ListaLideresModule_GrupoAmizadePresenterFactory(
      ListaLideresModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ListaLideresView> controleGAViewProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.controleGAViewProvider = controleGAViewProvider;
  }

  @Override
  public ListaLideresPresenter get() {
    // Providers are resolved on every get, in argument order: Retrofit first, then the view.
    return Preconditions.checkNotNull(
        module.grupoAmizadePresenter(retrofitProvider.get(), controleGAViewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, used by the component when wiring.
   */
  public static Factory<ListaLideresPresenter> create(
      ListaLideresModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<ListaLideresView> controleGAViewProvider) {
    return new ListaLideresModule_GrupoAmizadePresenterFactory(
        module, retrofitProvider, controleGAViewProvider);
  }
}
