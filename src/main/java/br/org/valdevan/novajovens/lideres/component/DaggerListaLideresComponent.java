/*
 * Wires the dependencies of the leaders screen. SharedPreferences and Retrofit come from a parent
 * ServiceComponent, and the view comes from ListaLideresModule. A presenter is built from Retrofit
 * and the view, and both the preferences and the presenter are injected into ListaLideresFragment.
 * The Builder must receive both the module and the service component before build. All providers
 * are created once in initialize. The view and presenter providers are wrapped in DoubleCheck, so
 * each object is created at most once per component and reused on later injections.
 */
package br.org.valdevan.novajovens.lideres.component;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.lideres.module.ListaLideresModule;
import br.org.valdevan.novajovens.lideres.module.ListaLideresModule_GrupoAmizadePresenterFactory;
import br.org.valdevan.novajovens.lideres.module.ListaLideresModule_ProvideControleGAViewFactory;
import br.org.valdevan.novajovens.lideres.presenter.ListaLideresPresenter;
import br.org.valdevan.novajovens.lideres.view.fragment.ListaLideresFragment;
import br.org.valdevan.novajovens.lideres.view.fragment.ListaLideresFragment_MembersInjector;
import br.org.valdevan.novajovens.lideres.view.fragment.ListaLideresView;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerListaLideresComponent implements ListaLideresComponent {
  /**
   * Has no caching of its own; every get asks the parent component again.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ListaLideresView> provideControleGAViewProvider;

  private Provider<ListaLideresPresenter> grupoAmizadePresenterProvider;

  private MembersInjector<ListaLideresFragment> listaLideresFragmentMembersInjector;

  private DaggerListaLideresComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Captures the builder's service component once. Each get then delegates to it, and
    // checkNotNull turns a null result into a NullPointerException with the message shown.
    this.sharedPreferencesProvider =
        new Factory<SharedPreferences>() {
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public SharedPreferences get() {
            return Preconditions.checkNotNull(
                serviceComponent.sharedPreferences(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.retrofitProvider =
        new Factory<Retrofit>() {
          private final ServiceComponent serviceComponent = builder.serviceComponent;

          @Override
          public Retrofit get() {
            return Preconditions.checkNotNull(
                serviceComponent.retrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck memoizes the result: the first get calls the module, and every later get returns
    // that same view.
    this.provideControleGAViewProvider =
        DoubleCheck.provider(
            ListaLideresModule_ProvideControleGAViewFactory.create(builder.listaLideresModule));
    // Also memoized, so the presenter is built lazily on first use with Retrofit and the cached
    // view, then shared by every injected fragment of this component.
    this.grupoAmizadePresenterProvider =
        DoubleCheck.provider(
            ListaLideresModule_GrupoAmizadePresenterFactory.create(
                builder.listaLideresModule,
                retrofitProvider,
                provideControleGAViewProvider));
    // Sets the fragment's injectable fields from the preferences and presenter providers.
    this.listaLideresFragmentMembersInjector =
        ListaLideresFragment_MembersInjector.create(
            sharedPreferencesProvider, grupoAmizadePresenterProvider);
  }

  @Override
  public void inject(ListaLideresFragment listaLideresFragment) {
    // Calling this for a second fragment still yields the same presenter instance, because of the
    // DoubleCheck above.
    listaLideresFragmentMembersInjector.injectMembers(listaLideresFragment);
  }

  public static final class Builder {
    private ListaLideresModule listaLideresModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming the first missing dependency.
     */
    public ListaLideresComponent build() {
      if (listaLideresModule == null) {
        throw new IllegalStateException(
            ListaLideresModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerListaLideresComponent(this);
    }

    public Builder listaLideresModule(ListaLideresModule listaLideresModule) {
      // Null is rejected here at once rather than later at build.
      this.listaLideresModule = Preconditions.checkNotNull(listaLideresModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
