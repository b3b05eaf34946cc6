/*
 * Builds presenters from two providers, reading both on each get so every presenter receives
 * whatever instances the providers currently return.
 */
package br.org.valdevan.novajovens.notificacao.presenter;

import br.org.valdevan.novajovens.notificacao.view.EnviarNotificacaoView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates a fresh EnviarNotificacaoPresenter on every get call, so no presenter is shared.
 */
public final class EnviarNotificacaoPresenter_Factory implements Factory<EnviarNotificacaoPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<EnviarNotificacaoView> mViewProvider;

  public EnviarNotificacaoPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<EnviarNotificacaoView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public EnviarNotificacaoPresenter get() {
    // In DaggerEnviarNotificacaoComponent the view provider is cached, so successive presenters
    // share one view while Retrofit is asked of ServiceComponent each time.
    return new EnviarNotificacaoPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  /**
   * Equivalent to the constructor.
   */
  public static Factory<EnviarNotificacaoPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<EnviarNotificacaoView> mViewProvider) {
    return new EnviarNotificacaoPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
