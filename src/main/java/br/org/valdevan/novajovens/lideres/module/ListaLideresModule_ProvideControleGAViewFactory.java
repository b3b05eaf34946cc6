/*
 * Factory that returns the view held by ListaLideresModule on each get. If the module holds null,
 * it raises a NullPointerException with the message shown. create is a static shortcut for the
 * constructor.
 */
package br.org.valdevan.novajovens.lideres.module;

import br.org.valdevan.novajovens.lideres.view.fragment.ListaLideresView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListaLideresModule_ProvideControleGAViewFactory
    implements Factory<ListaLideresView> {
  private final ListaLideresModule module;

  public ListaLideresModule_ProvideControleGAViewFactory(ListaLideresModule module) {
    this.module = module;
  }

  @Override
  public ListaLideresView get() {
    return Preconditions.checkNotNull(
        module.provideControleGAView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ListaLideresView> create(ListaLideresModule module) {
    return new ListaLideresModule_ProvideControleGAViewFactory(module);
  }
}
