/*
 * A Conductor Controller base that answers runtime permission requests with an Observable of
 * Boolean. requestPermissions emits true at once if every permission is already granted. Below
 * Android M, a missing permission yields false without asking. Otherwise it shows the system
 * request and returns an AsyncSubject that onRequestPermissionsResult later fills and completes.
 * The fields requestPending and permissionResult are shared between these two methods, so callers
 * who ask while a request is open receive the same pending subject.
 */
package com.calnelia.bataxi.android.services;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bluelinelabs.conductor.Controller;
import com.calnelia.bataxi.domain.utils.DbC;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public abstract class PermissionController extends Controller implements PermissionsController {

    //
    // Declarations
    //

    public AsyncSubject<Boolean> permissionResult;
    /**
     * True from the moment the system request is sent until its result arrives. While it is true,
     * new calls reuse permissionResult instead of opening another dialog.
     */
    public boolean requestPending;

    //
    // Creation
    //

    public PermissionController() {
        super(null);
        this.permissionResult = AsyncSubject.create();
        this.requestPending = false;
    }

    //
    // Permissions Controller API
    //

    @Override
    public final Observable requestPermissions(@NonNull String[] permissions) {
        DbC.assertNotNull(getActivity());
        DbC.assertNotNull(getActivity());

        // If permission is denied for one permission, then request must be done
        boolean permissionGranted = true;
        // Stops at the first missing permission. For example, with A granted and B not, the loop
        // breaks at B, and both are then requested.
        for (String permission : permissions) {
            if(ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED){
                permissionGranted = false;
                break;
            }
        }

        if(!permissionGranted) {
            // Below API 23, permissions are granted at install time and cannot be requested at
            // runtime, so a missing one is reported as false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return Observable.just(false);
            } else {
                if (this.requestPending) {
                    return this.permissionResult;
                } else {
                    // A fresh subject is needed because a completed AsyncSubject would replay the
                    // previous answer to new subscribers.
                    this.permissionResult = AsyncSubject.create();
                    // Request code 1 must match the case handled in onRequestPermissionsResult.
                    // Results with other codes are ignored.
                    this.requestPermissions(permissions, 1);
                    this.requestPending = true;
                    // An AsyncSubject emits only on completion, so subscribers wait until the
                    // result arrives in onRequestPermissionsResult.
                    return this.permissionResult;
                }
            }
        }
        return Observable.just(permissionGranted);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantedResults) {
        switch (requestCode) {
            case 1:
                // An empty result array means the request was interrupted and is reported as false.
                if (grantedResults.length == 0) {
                    this.requestPending = false;
                    this.permissionResult.onNext(false);
                    this.permissionResult.onComplete();
                    return;
                }
                // Only the first result decides the outcome for the whole request. With results
                // [GRANTED, DENIED], true is emitted.
                if (grantedResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.permissionResult.onNext(true);
                } else if (grantedResults[0] == PackageManager.PERMISSION_DENIED) {
                    this.permissionResult.onNext(false);
                }
                this.requestPending = false;
                this.permissionResult.onComplete();
                break;
        }
    }
}
