/*
 * Factory for MembrosBibliaOnView; each get() reads the view held by the module rather than
 * caching it, and create() wraps a module in a new factory.
 */
package br.org.valdevan.novajovens.bibliaon.module;

import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MembrosBibliaOnModule_PoviderBibliaOnViewFactory
    implements Factory<MembrosBibliaOnView> {
  private final MembrosBibliaOnModule module;

  public MembrosBibliaOnModule_PoviderBibliaOnViewFactory(MembrosBibliaOnModule module) {
    this.module = module;
  }

  @Override
  public MembrosBibliaOnView get() {
    // Throws NullPointerException with this message when the module was built with a null view.
    return Preconditions.checkNotNull(
        module.poviderBibliaOnView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MembrosBibliaOnView> create(MembrosBibliaOnModule module) {
    return new MembrosBibliaOnModule_PoviderBibliaOnViewFactory(module);
  }
}
