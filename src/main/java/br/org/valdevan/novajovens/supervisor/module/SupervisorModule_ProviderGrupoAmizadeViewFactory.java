/*
 * Dagger Factory that supplies the SupervisorView by asking the held SupervisorModule on each get
 * call; create only wraps the module, and nothing is read from it until get runs.
 */
package br.org.valdevan.novajovens.supervisor.module;

import br.org.valdevan.novajovens.supervisor.view.SupervisorView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupervisorModule_ProviderGrupoAmizadeViewFactory implements Factory<SupervisorView> {
  private final SupervisorModule module;

  public SupervisorModule_ProviderGrupoAmizadeViewFactory(SupervisorModule module) {
    this.module = module;
  }

  @Override
  public SupervisorView get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a null view stops injection here.
    return Preconditions.checkNotNull(
        module.providerGrupoAmizadeView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SupervisorView> create(SupervisorModule module) {
    return new SupervisorModule_ProviderGrupoAmizadeViewFactory(module);
  }
}
