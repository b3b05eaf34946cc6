/*
 * Dagger factory that produces a MembrosPresenter by calling MembrosModule.grupoAmizadePresenter
 * with a Retrofit and a MembrosView fetched from the two providers. Nothing is cached here. Each
 * get call asks both providers again and builds a new presenter, so any reuse must come from the
 * providers or the caller.
 */
package br.org.valdevan.novajovens.membros.module;

import br.org.valdevan.novajovens.membros.fragment.MembrosView;
import br.org.valdevan.novajovens.membros.presenter.MembrosPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MembrosModule_GrupoAmizadePresenterFactory
        implements Factory<MembrosPresenter> {
    private final MembrosModule module;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<MembrosView> controleGAViewProvider;

    public MembrosModule_GrupoAmizadePresenterFactory(
            MembrosModule module,
            Provider<Retrofit> retrofitProvider,
            Provider<MembrosView> controleGAViewProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.controleGAViewProvider = controleGAViewProvider;
    }

    /**
     * Both providers are resolved before the module method runs. If the module returns null,
     * checkNotNull throws a NullPointerException carrying the message below instead of handing
     * null to the injection site.
     */
    @Override
    public MembrosPresenter get() {
        return
                Preconditions.checkNotNull(
                        module.grupoAmizadePresenter(
                                retrofitProvider.get(), controleGAViewProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that wraps the module and the two providers without calling any of them
     * yet.
     */
    public static Factory<MembrosPresenter> create(
            MembrosModule module,
            Provider<Retrofit> retrofitProvider,
            Provider<MembrosView> controleGAViewProvider) {
        return new MembrosModule_GrupoAmizadePresenterFactory(
                module, retrofitProvider, controleGAViewProvider);
    }
}
