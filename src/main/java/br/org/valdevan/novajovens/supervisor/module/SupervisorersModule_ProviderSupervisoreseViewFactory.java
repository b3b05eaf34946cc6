/*
 * Dagger Factory that supplies the SupervisoresView by asking the held SupervisorersModule on each
 * get call; create only wraps the module, and nothing is read from it until get runs.
 */
package br.org.valdevan.novajovens.supervisor.module;

import br.org.valdevan.novajovens.supervisor.view.SupervisoresView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupervisorersModule_ProviderSupervisoreseViewFactory implements Factory<SupervisoresView> {
  private final SupervisorersModule module;

  public SupervisorersModule_ProviderSupervisoreseViewFactory(SupervisorersModule module) {
    this.module = module;
  }

  @Override
  public SupervisoresView get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so a null view stops injection here.
    return Preconditions.checkNotNull(
        module.providerSupervisoreseView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SupervisoresView> create(SupervisorersModule module) {
    return new SupervisorersModule_ProviderSupervisoreseViewFactory(module);
  }
}
