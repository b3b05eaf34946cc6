/*
 * Dagger factory that supplies the CadastroTeenView by calling the module's provider method again
 * on every get().
 */
package br.org.valdevan.novajovens.grupoamizade.module;

import br.org.valdevan.novajovens.grupoamizade.view.CadastroTeenView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CadastroTeenModule_ProviderGrupoAmizadeViewFactory implements Factory<CadastroTeenView> {
  private final CadastroTeenModule module;

  public CadastroTeenModule_ProviderGrupoAmizadeViewFactory(CadastroTeenModule module) {
    this.module = module;
  }

  @Override
  public CadastroTeenView get() {
    // checkNotNull throws a NullPointerException with this message if the module was built with a
    // null view, because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(module.providerGrupoAmizadeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CadastroTeenView> create(CadastroTeenModule module) {
    return new CadastroTeenModule_ProviderGrupoAmizadeViewFactory(module);
  }
}
