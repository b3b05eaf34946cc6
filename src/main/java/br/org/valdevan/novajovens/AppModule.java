/*
 * Holds the Application given to the constructor and returns that same instance from
 * provideApplication.
 */
package br.org.valdevan.novajovens;

import android.app.Application;

public class AppModule {

    Application mApplication;

    public AppModule(Application pApplication) {
        mApplication = pApplication;
    }

    public Application provideApplication() {
        return mApplication;
    }
}
