/*
 * Dagger module that keeps the Application handed to its constructor so other factories can supply
 * it.
 */
package com.calnelia.bataxi.passenger.injection.modules;

import android.app.Application;

import dagger.Module;

@Module
public class AppModule {

    public Application application;

    public AppModule(Application application) {
        this.application = application;
    }

}
