/*
 * Turns an AppModule and a ServiceModule into lazily created, cached SharedPreferences and
 * Retrofit. Builder checks the modules, the constructor runs initialize, and each accessor returns
 * its provider's single instance, creating it on the first call.
 */
package br.org.valdevan.novajovens.service.component;

import android.app.Application;
import android.content.SharedPreferences;

import br.org.valdevan.novajovens.AppModule;
import br.org.valdevan.novajovens.service.module.ServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires the Application from AppModule into ServiceModule, keeping one SharedPreferences and one
 * Retrofit for the component's life.
 */
public final class DaggerServiceComponent implements ServiceComponent {
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<Retrofit> retrofitProvider;

  private DaggerServiceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Read once, at build time, and shared by both factories below.
    final Application application = builder.appModule.provideApplication();

    // DoubleCheck runs this factory at most once, on the first get, and returns that instance
    // afterwards.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            new Factory<SharedPreferences>() {
              @Override
              public SharedPreferences get() {
                // builder.serviceModule is read here, at first use, not when the component is
                // built.
                return Preconditions.checkNotNull(
                    builder.serviceModule.provideSharedPreferences(application),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });

    this.retrofitProvider =
        DoubleCheck.provider(
            new Factory<Retrofit>() {
              @Override
              public Retrofit get() {
                // Requesting Retrofit first also creates the cached SharedPreferences, so Retrofit
                // is built with the same preferences instance that sharedPreferences() returns.
                return Preconditions.checkNotNull(
                    builder.serviceModule.provideRetrofit(application, sharedPreferencesProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });
  }

  @Override
  public Retrofit retrofit() {
    return retrofitProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return sharedPreferencesProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private ServiceModule serviceModule;

    private Builder() {}

    public ServiceComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // ServiceModule is optional and defaults to a fresh instance, while AppModule is required.
      if (serviceModule == null) {
        serviceModule = new ServiceModule();
      }
      return new DaggerServiceComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Null is rejected immediately with a NullPointerException.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }
  }
}
