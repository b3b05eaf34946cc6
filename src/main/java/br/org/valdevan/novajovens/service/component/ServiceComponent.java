package br.org.valdevan.novajovens.service.component;

import android.content.SharedPreferences;

import javax.inject.Singleton;

import br.org.valdevan.novajovens.AppModule;
import br.org.valdevan.novajovens.service.module.ServiceModule;
import dagger.Component;
import retrofit2.Retrofit;

/**
 * Application-wide graph: the one Retrofit and the app's SharedPreferences that every screen
 * component depends on.
 */
@Singleton
@Component(modules = {AppModule.class, ServiceModule.class})
public interface ServiceComponent {

    Retrofit retrofit();

    SharedPreferences sharedPreferences();

}
