/*
 * Adapts CadastroMinisteiroModule's provider method to Dagger's Factory interface: create binds
 * one module, and each get asks that module again for its stored view.
 */
package br.org.valdevan.novajovens.ministerios.module;

import br.org.valdevan.novajovens.ministerios.view.CadastroMinisterioView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CadastroMinisteiroModule_ProviderGrupoAmizadeViewFactory implements Factory<CadastroMinisterioView> {
  private final CadastroMinisteiroModule module;

  public CadastroMinisteiroModule_ProviderGrupoAmizadeViewFactory(CadastroMinisteiroModule module) {
    this.module = module;
  }

  @Override
  public CadastroMinisterioView get() {
    // A null view from the module is rejected here with the quoted message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.providerGrupoAmizadeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CadastroMinisterioView> create(CadastroMinisteiroModule module) {
    return new CadastroMinisteiroModule_ProviderGrupoAmizadeViewFactory(module);
  }
}
