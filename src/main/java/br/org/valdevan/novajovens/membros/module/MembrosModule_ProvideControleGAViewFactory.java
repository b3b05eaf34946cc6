/*
 * Dagger factory that exposes the module's stored MembrosView through the Provider interface. Each
 * get simply delegates to provideControleGAView on the given module instance.
 */
package br.org.valdevan.novajovens.membros.module;

import br.org.valdevan.novajovens.membros.fragment.MembrosView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MembrosModule_ProvideControleGAViewFactory
        implements Factory<MembrosView> {
    private final MembrosModule module;

    public MembrosModule_ProvideControleGAViewFactory(MembrosModule module) {
        this.module = module;
    }

    /**
     * A module built with a null view makes this throw a NullPointerException on the first
     * request, not at construction.
     */
    @Override
    public MembrosView get() {
        return
                Preconditions.checkNotNull(
                        module.provideControleGAView(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MembrosView> create(MembrosModule module) {
        return new MembrosModule_ProvideControleGAViewFactory(module);
    }
}
