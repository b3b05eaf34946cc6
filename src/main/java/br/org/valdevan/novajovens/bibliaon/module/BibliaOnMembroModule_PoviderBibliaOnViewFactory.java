/*
 * Factory that supplies BibliaOnView by asking the module each time get() runs, without caching
 * the result; create() is the static entry point that wraps a module instance.
 */
package br.org.valdevan.novajovens.bibliaon.module;

import br.org.valdevan.novajovens.bibliaon.view.activity.BibliaOnView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BibliaOnMembroModule_PoviderBibliaOnViewFactory
    implements Factory<BibliaOnView> {
  private final BibliaOnMembroModule module;

  public BibliaOnMembroModule_PoviderBibliaOnViewFactory(BibliaOnMembroModule module) {
    this.module = module;
  }

  @Override
  public BibliaOnView get() {
    // If the module was built with a null view, this throws NullPointerException with this message
    // instead of returning null.
    return Preconditions.checkNotNull(
        module.poviderBibliaOnView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BibliaOnView> create(BibliaOnMembroModule module) {
    return new BibliaOnMembroModule_PoviderBibliaOnViewFactory(module);
  }
}
