/*
 * Turns the BA ID token callback into a Single that emits the access-token string. Errors pass
 * through unchanged, and a cancel becomes a plain RuntimeException.
 */
package com.calnelia.bataxi.passenger.webservice;

import baid.gcba.com.loginbaid.BAIdCallback;
import baid.gcba.com.loginbaid.BAIdException;

import io.reactivex.SingleEmitter;

class BaIdApi$3 implements BAIdCallback {
    public final SingleEmitter emitter;

    public BaIdApi$3(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object result) {
        String accessToken = (String) result;
        this.emitter.onSuccess(accessToken);
    }

    @Override
    public final void onError(BAIdException error) {
        this.emitter.onError(error);
    }

    @Override
    public final void onCancel() {
        this.emitter.onError(new RuntimeException("miBA getAccessToken cancelled"));
    }
}
