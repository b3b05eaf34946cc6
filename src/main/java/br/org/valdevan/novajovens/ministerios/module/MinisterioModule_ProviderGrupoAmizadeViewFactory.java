/*
 * Wraps MinisterioModule as a Dagger Factory: create binds one module, and each get returns that
 * module's stored view.
 */
package br.org.valdevan.novajovens.ministerios.module;

import br.org.valdevan.novajovens.ministerios.view.MinisterioView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MinisterioModule_ProviderGrupoAmizadeViewFactory implements Factory<MinisterioView> {
  private final MinisterioModule module;

  public MinisterioModule_ProviderGrupoAmizadeViewFactory(MinisterioModule module) {
    this.module = module;
  }

  @Override
  public MinisterioView get() {
    // A null view from the module fails here with the quoted message instead of reaching the
    // presenter.
    return Preconditions.checkNotNull(
        module.providerGrupoAmizadeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MinisterioView> create(MinisterioModule module) {
    return new MinisterioModule_ProviderGrupoAmizadeViewFactory(module);
  }
}
