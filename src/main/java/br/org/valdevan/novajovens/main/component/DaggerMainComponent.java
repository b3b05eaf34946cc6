/*
 * Dependency container for MainActivity. The builder takes a required service component, and build
 * passes it into initialize. Initialize wraps the service component's SharedPreferences in a
 * provider and hands that provider to the activity's members injector. Inject then fills the
 * activity's fields through that injector.
 */
package br.org.valdevan.novajovens.main.component;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.main.activity.MainActivity;
import br.org.valdevan.novajovens.main.activity.MainActivity_MembersInjector;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each get call asks the service component again and caches nothing here; a null result is
    // rejected by checkNotNull with a NullPointerException carrying the given message.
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

    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(sharedPreferencesProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ServiceComponent serviceComponent;

    private Builder() {}

    public MainComponent build() {
      // Stops build from running before serviceComponent(...), since the provider above reads
      // builder.serviceComponent when initialize creates it.
      if (serviceComponent == null) {
        throw new IllegalStateException(
            ServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder serviceComponent(ServiceComponent serviceComponent) {
      this.serviceComponent = Preconditions.checkNotNull(serviceComponent);
      return this;
    }
  }
}
