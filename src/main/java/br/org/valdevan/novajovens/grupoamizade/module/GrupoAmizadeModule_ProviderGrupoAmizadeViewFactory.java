/*
 * Dagger factory that supplies the GrupoAmizadeView by calling the module's provider method again
 * on every get().
 */
package br.org.valdevan.novajovens.grupoamizade.module;

import br.org.valdevan.novajovens.grupoamizade.view.GrupoAmizadeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GrupoAmizadeModule_ProviderGrupoAmizadeViewFactory implements Factory<GrupoAmizadeView> {
  private final GrupoAmizadeModule module;

  public GrupoAmizadeModule_ProviderGrupoAmizadeViewFactory(GrupoAmizadeModule module) {
    this.module = module;
  }

  @Override
  public GrupoAmizadeView get() {
    // checkNotNull throws a NullPointerException with this message if the module was built with a
    // null view, because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(module.providerGrupoAmizadeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GrupoAmizadeView> create(GrupoAmizadeModule module) {
    return new GrupoAmizadeModule_ProviderGrupoAmizadeViewFactory(module);
  }
}
