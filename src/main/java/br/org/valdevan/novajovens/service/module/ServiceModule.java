package br.org.valdevan.novajovens.service.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import javax.inject.Singleton;

import br.org.valdevan.novajovens.R;
import dagger.Module;
import dagger.Provides;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Provides the app's SharedPreferences and a Retrofit for the base URL setting that sends the
 * stored token and answers on the main thread.
 */
@Module
public class ServiceModule {

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences(Application application) {
        return application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(Application application, final SharedPreferences sharedPreferences) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Read on every request: Retrofit is built before the login stores the token.
                        String token = sharedPreferences.getString("TOKEN_KEY", null);
                        Request request = chain.request();
                        if (token != null) {
                            request = request.newBuilder().header("Authorization",
                                    sharedPreferences.getString("TOKEN_TYPE", "") + " " + token).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(application.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks touch views and toasts, so they run on the main thread.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
    }
}
