/*
 * Dependency container for MembrosFragment. The builder requires both a MembrosModule and a
 * service component, and initialize wires providers from them. SharedPreferences and Retrofit are
 * fetched from the service component on each request, while the view and the presenter come from
 * the module and are each created once per component through DoubleCheck. The fragment's members
 * injector receives the preferences and presenter providers, and inject runs it on a given
 * fragment.
 */
package br.org.valdevan.novajovens.membros.component;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.membros.fragment.MembrosFragment;
import br.org.valdevan.novajovens.membros.fragment.MembrosFragment_MembersInjector;
import br.org.valdevan.novajovens.membros.fragment.MembrosView;
import br.org.valdevan.novajovens.membros.module.MembrosModule;
import br.org.valdevan.novajovens.membros.module.MembrosModule_GrupoAmizadePresenterFactory;
import br.org.valdevan.novajovens.membros.module.MembrosModule_ProvideControleGAViewFactory;
import br.org.valdevan.novajovens.membros.presenter.MembrosPresenter;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMembrosComponent implements MembrosComponent {
  private Provider<MembrosView> provideControleGAViewProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<MembrosPresenter> grupoAmizadePresenterProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private MembersInjector<MembrosFragment> membrosFragmentMembersInjector;

  private DaggerMembrosComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Both service-component providers copy builder.serviceComponent when they are created, so the
    // builder must already hold it, which build checks.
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

    // DoubleCheck memoizes the module's view, so the presenter and any later consumer in this
    // component share one MembrosView.
    this.provideControleGAViewProvider =
        DoubleCheck.provider(
            MembrosModule_ProvideControleGAViewFactory.create(builder.membrosModule));

    // The presenter is built from Retrofit and the cached view. DoubleCheck keeps one presenter
    // per component, and since the fragment builds a new component in each setup, each setup gets
    // a fresh presenter.
    this.grupoAmizadePresenterProvider =
        DoubleCheck.provider(
            MembrosModule_GrupoAmizadePresenterFactory.create(
                builder.membrosModule, retrofitProvider, provideControleGAViewProvider));

    this.membrosFragmentMembersInjector =
        MembrosFragment_MembersInjector.create(
            sharedPreferencesProvider, grupoAmizadePresenterProvider);
  }

  @Override
  public void inject(MembrosFragment fragment) {
    membrosFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MembrosModule membrosModule;

    private ServiceComponent serviceComponent;

    private Builder() {}

    public MembrosComponent build() {
      // Both checks run before construction; a missing dependency throws IllegalStateException
      // naming the absent type.
      if (membrosModule == null) {
        throw new IllegalStateException(MembrosModule.class.getCanonicalName() + " must be set");
      }
      if (serviceComponent == null) {
        throw new IllegalStateException(
            ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMembrosComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, not later at build time.
     */
    public Builder membrosModule(MembrosModule membrosModule) {
      this.membrosModule = Preconditions.checkNotNull(membrosModule);
      return this;
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
