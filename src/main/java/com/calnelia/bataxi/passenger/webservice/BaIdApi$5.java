package com.calnelia.bataxi.passenger.webservice;

import baid.gcba.com.loginbaid.BAIdCallback;
import baid.gcba.com.loginbaid.BAIdException;

import io.reactivex.SingleEmitter;

/**
 * Log-out callback for type 2. It emits true on any success, whatever value is reported, and
 * turns cancel into an error.
 */
class BaIdApi$5 implements BAIdCallback {
    public final SingleEmitter emitter;

    public BaIdApi$5(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object result) {
        Boolean isLogged = (Boolean) result;
        this.emitter.onSuccess(true);
    }

    @Override
    public final void onError(BAIdException error) {
        this.emitter.onError(error);
    }

    @Override
    public final void onCancel() {
        this.emitter.onError(new BAIdException("miBA login cancelled"));
    }
}
