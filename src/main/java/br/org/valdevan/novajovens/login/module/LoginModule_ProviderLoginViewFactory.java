/*
 * Exposes the module's stored LoginView as a provider, throwing a NullPointerException on get if
 * the module holds null; DaggerLoginComponent wraps it so the module is asked at most once.
 */
package br.org.valdevan.novajovens.login.module;

import br.org.valdevan.novajovens.login.view.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProviderLoginViewFactory implements Factory<LoginView> {
  private final LoginModule module;

  public LoginModule_ProviderLoginViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginView get() {
    return Preconditions.checkNotNull(
        module.providerLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginView> create(LoginModule module) {
    return new LoginModule_ProviderLoginViewFactory(module);
  }
}
