/*
 * Turns the BA ID user-info callback into a Single of Profile. The result is a JSON string that
 * Gson parses into MiBAProfile, converts to a Profile and tags with the access token given at
 * construction. Errors pass through, and a cancel becomes a plain RuntimeException rather than a
 * BAIdException.
 */
package com.calnelia.bataxi.passenger.webservice;

import baid.gcba.com.loginbaid.BAIdCallback;
import baid.gcba.com.loginbaid.BAIdException;
import baid.gcba.com.loginbaid.Profile;

import com.google.gson.Gson;
import com.calnelia.bataxi.passenger.utils.MiBAProfile;

import io.reactivex.SingleEmitter;

class BaIdApi$2 implements BAIdCallback {
    public final String accessToken;
    public final SingleEmitter emitter;

    public BaIdApi$2(String accessToken, SingleEmitter emitter) {
        this.accessToken = accessToken;
        this.emitter = emitter;
    }

    @Override
    public final void onSuccess(Object result) {
        String fullName = (String) result;
        // A result that is not a String throws ClassCastException inside the callback.
        Profile profile = (new Gson()).fromJson(fullName, MiBAProfile.class).toProfile();
        profile.setToken(this.accessToken);
        this.emitter.onSuccess(profile);
    }

    @Override
    public final void onError(BAIdException error) {
        this.emitter.onError(error);
    }

    @Override
    public final void onCancel() {
        this.emitter.onError(new RuntimeException("miBA getUserInfo cancelled"));
    }
}
