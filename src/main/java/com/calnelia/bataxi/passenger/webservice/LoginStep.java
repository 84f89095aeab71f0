/*
 * Runs one stage of the passenger login, chosen by the step fixed at construction. As a Function
 * it turns its input into the next Observable; as a Consumer it stores the profile and token it
 * receives. Stages 0 and 1 call the loginService's baId client on the background scheduler, and
 * any other stage zips the Profile with the passenger OAuth token.
 */
package com.calnelia.bataxi.passenger.webservice;

import androidx.core.util.Pair;

import baid.gcba.com.loginbaid.Profile;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableZip;

import login.LoginFunctions;

public final class LoginStep implements Consumer, Function {
    public final LoginService loginService;
    /**
     * Selects the branch in both apply and accept; it is final, so an instance never changes
     * stage.
     */
    public final int step;

    public LoginStep(LoginService loginService, int step) {
        this.step = step;
        this.loginService = loginService;

    }

    /* The step selects which part of the login chain this function runs. */
    @Override
    public Object apply(Object o) {
        switch (step) {

            case 0: {
                Boolean isApplyCase0 = (Boolean) o;
                // Stage 0 returns the access-token request, subscribed on the background scheduler
                // so the call runs off the subscribing thread.
                return loginService.baId.getAccessToken().toObservable().subscribeOn(loginService.schedulers.background());
            }

            case 1: {
                String idApplyCase1 = (String) o;
                // Stage 1 passes its String input to fetchProfile, also on the background
                // scheduler.
                return loginService.baId.fetchProfile(idApplyCase1).toObservable().subscribeOn(loginService.schedulers.background());
            }
            default: {
                // Any step other than 0 or 1 takes a Profile and pairs it with the token from the
                // passenger login call, which also registers this device's push token.
                Profile profilApplyCase2 = (Profile) o;
                Observable profileObservable = Observable.just(profilApplyCase2);
                BaTaxiLoginService baTaxiLoginService = loginService.baTaxiLoginService;
                String assertion = profilApplyCase2.getToken();
                Observable loginObservable = baTaxiLoginService.oAuthService.requestToken("passenger", "assertion", assertion,
                        baTaxiLoginService.deviceTokenService.getToken(), "android", "miba2");
                ObservableMap tokenObservable = new ObservableMap<>(loginObservable, LoginFunctions.loginTokenMapper);
                Function zipper = Functions.toFunction(LoginFunctions.profileTokenZipper);
                int bufferSize = Flowable.bufferSize();
                ObservableSource[] sources = {profileObservable, tokenObservable};
                // Throws IllegalArgumentException if the size is not positive;
                // Flowable.bufferSize() is 128 unless the rx2.buffer-size property sets it.
                ObjectHelper.verifyPositive(bufferSize, "bufferSize");
                // The iterable is null because the array supplies the sources. delayError false
                // ends the zip at the first error, and because just emits once, at most one pair
                // comes out.
                return new ObservableZip<>(sources, null, zipper, bufferSize, false);
            }
        }
    }


    @Override
    public void accept(Object o) {
        // Both branches save in the same way: the pair's first value is the Profile and its second
        // value is the token.
        switch (step) {

            case 0:
                Pair<Profile, String> pair = (Pair<Profile, String>) o;
                loginService.sessionStore.saveSession(pair.first, pair.second);
                return;
            default:
                pair = (Pair<Profile, String>) o;
                loginService.sessionStore.saveSession(pair.first, pair.second);
                return;
        }
    }


}
