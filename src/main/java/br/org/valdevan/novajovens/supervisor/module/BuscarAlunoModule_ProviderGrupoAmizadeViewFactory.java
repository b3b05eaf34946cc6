/*
 * Dagger Factory that supplies the BuscarLiderView by asking the held BuscarAlunoModule on each
 * get call; create only wraps the module, and nothing is read from it until get runs.
 */
package br.org.valdevan.novajovens.supervisor.module;

import br.org.valdevan.novajovens.supervisor.view.BuscarLiderView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuscarAlunoModule_ProviderGrupoAmizadeViewFactory implements Factory<BuscarLiderView> {
  private final BuscarAlunoModule module;

  public BuscarAlunoModule_ProviderGrupoAmizadeViewFactory(BuscarAlunoModule module) {
    this.module = module;
  }

  @Override
  public BuscarLiderView get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a null view stops injection here.
    return Preconditions.checkNotNull(
        module.providerGrupoAmizadeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BuscarLiderView> create(BuscarAlunoModule module) {
    return new BuscarAlunoModule_ProviderGrupoAmizadeViewFactory(module);
  }
}
