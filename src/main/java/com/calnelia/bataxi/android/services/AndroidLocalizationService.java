/*
 * Resolves string resource ids to text through the Android Context passed in at construction. Code
 * that depends on LocalizationService can then read strings without holding a Context.
 */
package com.calnelia.bataxi.android.services;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public class AndroidLocalizationService implements LocalizationService {

    //
    // Dependencies
    //

    @NotNull
    public final Context context;

    //
    // Creation
    //

    public AndroidLocalizationService(@NotNull Context context) {
        this.context = context;
    }

    //
    // Public API
    //

    @Override
    public final String getString(int resId) {
        // Delegates to Context.getString, which resolves against the context's current
        // configuration.
        return context.getString(resId);
    }
}
