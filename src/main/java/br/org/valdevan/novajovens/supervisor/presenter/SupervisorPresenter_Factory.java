/*
 * Dagger Factory that builds a new SupervisorPresenter on each get call, with the Retrofit and
 * SupervisorView read from their providers at that moment. create only stores the two providers
 * and builds nothing itself, so no dependency is resolved until get runs.
 */
package br.org.valdevan.novajovens.supervisor.presenter;

import br.org.valdevan.novajovens.supervisor.view.SupervisorView;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SupervisorPresenter_Factory implements Factory<SupervisorPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SupervisorView> mViewProvider;

  public SupervisorPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<SupervisorView> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public SupervisorPresenter get() {
    return new SupervisorPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<SupervisorPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<SupervisorView> mViewProvider) {
    return new SupervisorPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
