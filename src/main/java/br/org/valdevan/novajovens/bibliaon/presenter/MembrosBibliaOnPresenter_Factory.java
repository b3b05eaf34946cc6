/*
 * Factory creating a new MembrosBibliaOnPresenter for each get(); the Retrofit and
 * MembrosBibliaOnView providers are queried at that moment, not when the factory is built.
 */
package br.org.valdevan.novajovens.bibliaon.presenter;

import br.org.valdevan.novajovens.bibliaon.view.activity.MembrosBibliaOnView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MembrosBibliaOnPresenter_Factory
    implements Factory<MembrosBibliaOnPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MembrosBibliaOnView> mViewProvider;

  public MembrosBibliaOnPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<MembrosBibliaOnView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public MembrosBibliaOnPresenter get() {
    // The constructor takes Retrofit first and then the view, and each get() yields a separate
    // presenter.
    return new MembrosBibliaOnPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  /**
   * Static entry point for wiring the factory from the two providers.
   */
  public static Factory<MembrosBibliaOnPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<MembrosBibliaOnView> mViewProvider) {
    return new MembrosBibliaOnPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
