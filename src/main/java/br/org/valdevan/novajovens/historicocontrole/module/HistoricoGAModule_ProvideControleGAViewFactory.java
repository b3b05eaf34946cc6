/*
 * Provider that returns the view the module was constructed with. If that view is null it throws
 * NullPointerException, so a module built with a null view fails when the view is first requested,
 * not at build().
 */
package br.org.valdevan.novajovens.historicocontrole.module;

import br.org.valdevan.novajovens.historicocontrole.view.HistoricoGAView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoricoGAModule_ProvideControleGAViewFactory implements Factory<HistoricoGAView> {
  private final HistoricoGAModule module;

  public HistoricoGAModule_ProvideControleGAViewFactory(HistoricoGAModule module) {
    this.module = module;
  }

  @Override
  public HistoricoGAView get() {
    return Preconditions.checkNotNull(
        module.provideControleGAView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoricoGAView> create(HistoricoGAModule module) {
    return new HistoricoGAModule_ProvideControleGAViewFactory(module);
  }
}
