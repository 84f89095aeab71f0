/*
 * Rebuilds an object from JSON stored in a Bundle under its class's simple name. It then runs
 * reflective injection on the object through DynamicInjector, using Injector as the injector
 * class.
 */
package com.calnelia.bataxi.android.utils;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calnelia.bataxi.passenger.injection.Injector;

import org.jetbrains.annotations.NotNull;

public class ObjectBundleStore {

    @NotNull
    public final Bundle bundle;
    @NotNull
    public final Gson gson;

    @NotNull
    public final Class<?> injectorClass = Injector.class;

    public ObjectBundleStore(@NotNull Bundle bundle) {
        this.bundle = bundle;
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields marked with Gson's @Expose are set from the JSON.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        this.gson = gsonBuilder.create();
    }

    @NotNull
    public final <T> T loadObject(@NotNull Class<T> objectClass) {
        // Keying by simple name means two classes with the same simple name in different packages
        // share one Bundle key.
        String key = objectClass.getSimpleName();
        String json = bundle.getString(key);
        if (json != null) {
            T object = gson.fromJson(json, objectClass);
            if (object != null) {
                (new DynamicInjector(injectorClass, object)).inject();
                return object;
            } else {
                throw new RuntimeException("Couldn't load " + key);
            }
        } else {
            throw new RuntimeException("Couldn't load " + key);
        }

    }

}
