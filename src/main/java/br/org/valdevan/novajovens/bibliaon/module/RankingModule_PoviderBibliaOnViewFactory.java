/*
 * Factory for RankingView that passes each get() to the module's provider method and null-checks
 * the result; create() builds one around a module.
 */
package br.org.valdevan.novajovens.bibliaon.module;

import br.org.valdevan.novajovens.bibliaon.view.activity.RankingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RankingModule_PoviderBibliaOnViewFactory implements Factory<RankingView> {
  private final RankingModule module;

  public RankingModule_PoviderBibliaOnViewFactory(RankingModule module) {
    this.module = module;
  }

  @Override
  public RankingView get() {
    // A module built with a null view makes this throw NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNull(
        module.poviderBibliaOnView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RankingView> create(RankingModule module) {
    return new RankingModule_PoviderBibliaOnViewFactory(module);
  }
}
