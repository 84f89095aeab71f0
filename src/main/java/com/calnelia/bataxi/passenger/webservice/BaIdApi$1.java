/*
 * Turns the BA ID login callback into a Single: success emits true, and the Profile result is cast
 * but never passed on. Errors pass straight through, and a cancel becomes a BAIdException.
 */
package com.calnelia.bataxi.passenger.webservice;

import baid.gcba.com.loginbaid.BAIdCallback;
import baid.gcba.com.loginbaid.BAIdException;
import baid.gcba.com.loginbaid.Profile;

import io.reactivex.SingleEmitter;

class BaIdApi$1 implements BAIdCallback {
    public final SingleEmitter emitter;

    public BaIdApi$1(SingleEmitter emitter) {
        this.emitter = emitter;

    }

    @Override
    public final void onSuccess(Object result) {
        Profile profile = (Profile) result;
        this.emitter.onSuccess(true);
    }

    @Override
    public final void onError(BAIdException error) {
        this.emitter.onError(error);
    }

    @Override
    public final void onCancel() {
        this.emitter.onError(new BAIdException("miBa login cancelled"));
    }
}
