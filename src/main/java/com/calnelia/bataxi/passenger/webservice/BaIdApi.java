/*
 * Implements LoginService.BaId on top of the LoginManager singleton. Each method wraps one request
 * in Single.create, so nothing starts until subscription, and each subscription starts a new
 * request. The token request and login go through BaIdOperation, while the profile goes through
 * requestUserInfo.
 */
package com.calnelia.bataxi.passenger.webservice;

import android.app.Activity;

import androidx.annotation.NonNull;

import baid.gcba.com.loginbaid.CallbackManagerImpl;
import baid.gcba.com.loginbaid.Profile;
import baid.gcba.com.loginbaid.login.LoginManager;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Objects;

public final class BaIdApi implements LoginService.BaId {

    @NonNull
    public final CallbackManagerImpl callbackManager;
    @NonNull
    public final Activity activity;

    public BaIdApi(@NonNull final Activity activity) {
        this.activity = activity;
        // There is one callback manager per instance, and BaIdOperation registers its
        // activity-based callbacks on it.
        this.callbackManager = new CallbackManagerImpl();
    }

    @Override
    public final Single<String> getAccessToken() {
        return Single.create(new BaIdOperation(this, 0));
    }

    @Override
    public final Single<Profile> fetchProfile(final String accessToken) {
        return Single.create(emitter -> requestUserInfo(this, accessToken, emitter));
    }

    @NonNull
    public final Single<Boolean> login() {
        // Type 3 falls into BaIdOperation's default branch, which runs the interactive login.
        return Single.create(new BaIdOperation(this, 3));
    }

    public static void requestUserInfo(final BaIdApi api, final String accessToken, final SingleEmitter emitter) {
        Objects.requireNonNull(api);
        LoginManager.getInstance().getUserInfo(new BaIdApi$2(accessToken, emitter));
    }

}
