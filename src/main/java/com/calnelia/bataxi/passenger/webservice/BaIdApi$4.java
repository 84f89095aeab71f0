/*
 * Bridges the account-page result into the emitter: success forwards the reported logged-in flag
 * unchanged, and errors pass through as they are.
 */
package com.calnelia.bataxi.passenger.webservice;

import baid.gcba.com.loginbaid.BAIdCallback;
import baid.gcba.com.loginbaid.BAIdException;

import io.reactivex.SingleEmitter;

/**
 * Account-page (profile) callback for type 1. Cancel emits false instead of an error.
 */
class BaIdApi$4 implements BAIdCallback {
    public final SingleEmitter emitter;

    public BaIdApi$4(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object result) {
        // In RxJava a null value passed to onSuccess is signalled downstream as a
        // NullPointerException.
        Boolean isLogged = (Boolean) result;
        this.emitter.onSuccess(isLogged);
    }

    @Override
    public final void onError(BAIdException error) {
        this.emitter.onError(error);
    }

    @Override
    public final void onCancel() {
        this.emitter.onSuccess(false);
    }
}
