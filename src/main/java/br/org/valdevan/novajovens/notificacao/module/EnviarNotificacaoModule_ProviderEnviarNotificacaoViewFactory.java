package br.org.valdevan.novajovens.notificacao.module;

import br.org.valdevan.novajovens.notificacao.view.EnviarNotificacaoView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for its view on every get call, so every caller receives the instance it holds.
 */
public final class EnviarNotificacaoModule_ProviderEnviarNotificacaoViewFactory implements Factory<EnviarNotificacaoView> {
  private final EnviarNotificacaoModule module;

  public EnviarNotificacaoModule_ProviderEnviarNotificacaoViewFactory(EnviarNotificacaoModule module) {
    this.module = module;
  }

  @Override
  public EnviarNotificacaoView get() {
    return Preconditions.checkNotNull(
        module.providerEnviarNotificacaoView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnviarNotificacaoView> create(EnviarNotificacaoModule module) {
    return new EnviarNotificacaoModule_ProviderEnviarNotificacaoViewFactory(module);
  }
}
