package com.calnelia.bataxi.passenger.webservice;

import baid.gcba.com.loginbaid.login.LoginManager;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.Objects;

/**
 * BA ID call deferred to subscription time. Each subscribe registers a new callback, so
 * resubscribing repeats the request.
 */
public final class BaIdOperation implements SingleOnSubscribe {

    public final int type;
    public final BaIdApi api;

    // The type selects which BA ID operation runs when the Single is subscribed
    @Override
    public final void subscribe(final SingleEmitter emitter) {
        switch (type) {
            // Type 0 is the token request, 1 the account page (profile), 2 the log-out, and any
            // other value the interactive login.
            case 0: {
                Objects.requireNonNull(this.api);
                LoginManager.getInstance().getAccessToken(new BaIdApi$3(emitter));
                return;
            }
            case 1: {
                BaIdApi api = this.api;
                Objects.requireNonNull(api);
                // The callback is registered before startProfile, so it is in place when the result
                // comes back.
                LoginManager.getInstance().registerProfileCallback(api.callbackManager, new BaIdApi$4(emitter));
                LoginManager.getInstance().startProfile(api.activity);
                return;
            }
            case 2: {
                BaIdApi api = this.api;
                Objects.requireNonNull(api);
                LoginManager.getInstance().registerLogoutCallback(api.callbackManager, new BaIdApi$5(emitter));
                LoginManager.getInstance().startLogout(api.activity);
                return;
            }
            // BaIdApi.login passes 3, which lands here.
            default: {
                BaIdApi api = this.api;
                Objects.requireNonNull(api);
                LoginManager.getInstance().registerLoginCallback(api.callbackManager, new BaIdApi$1(emitter));
                LoginManager.getInstance().startLogin(api.activity);
                return;
            }
        }
    }

    public BaIdOperation(final BaIdApi api, final int type) {
        this.type = type;
        this.api = api;
    }
}
