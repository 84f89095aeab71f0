/*
 * Keeps the signed-in session in reactive preferences under two keys, profile and token.
 * saveSession writes both keys, and observeSession reads them back as a single pair.
 * PusherController also reads the token key directly.
 */
package com.calnelia.bataxi.passenger.preferences;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import baid.gcba.com.loginbaid.Profile;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;
import com.calnelia.bataxi.android.utils.SwitchingCallback;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleZipArray;

public class SessionStore {

    @NonNull
    public final RxSharedPreferences preferences;

    public SessionStore(@NonNull final RxSharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Serializes the profile to JSON with a fresh Gson and stores it under profile, then stores
     * the raw token under token; these are two separate preference writes.
     */
    public final void saveSession(@NonNull final Profile profile, @NonNull final String token) {
        preferences.getString("profile").set(new Gson().toJson(profile));
        preferences.getString("token").set(token);

    }

    /**
     * Takes only the value each key holds at subscription time (firstOrError) and parses the
     * profile JSON with profileParser. It then zips the parsed profile with the token into one
     * emission. The result emits a single pair and completes, so a subscriber does not see later
     * saveSession calls.
     */
    public final Observable<Pair<Profile, String>> observeSession() {
        Single profileJson = preferences.getString("profile").asObservable().firstOrError();
        SingleMap profile = new SingleMap<>(profileJson, SwitchingCallback.profileParser);
        Single<String> token = preferences.getString("token").asObservable().firstOrError();
        Function zipper = Functions.toFunction(SwitchingCallback.acceptedNotificationMapperThird);
        // token first, then the parsed profile
        SingleSource[] sources = {token, profile};
        return new SingleZipArray<>(sources, zipper).toObservable();
    }
}
