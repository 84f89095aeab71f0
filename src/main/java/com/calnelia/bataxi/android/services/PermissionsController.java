/*
 * Contract for asking for runtime permissions and getting the outcome as an Observable.
 */
package com.calnelia.bataxi.android.services;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

public interface PermissionsController {

    //
    // Public Interface
    //

    Observable requestPermissions(@NonNull String[] permissions);
}
