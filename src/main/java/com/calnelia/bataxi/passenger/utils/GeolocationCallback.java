/*
 * Bridges an OkHttp reverse-geocoding call to an RxJava emitter. Every handled outcome ends the
 * stream, either with an error or with exactly one GeolocationAddress followed by completion. A
 * transport failure becomes a Throwable with a fixed message, and the IOException is dropped. When
 * capitalOnly is set, an address whose isInCaba check fails is reported as OutsideCapitalCityError
 * instead of being emitted.
 */
package com.calnelia.bataxi.passenger.utils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.calnelia.bataxi.passenger.webservice.GeolocationAddress;
import com.calnelia.bataxi.passenger.webservice.OutsideCapitalCityError;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GeolocationCallback implements Callback {
    // ===========================================================
    // Fields
    // ===========================================================

    @NonNull
    public final ObservableEmitter<GeolocationAddress> emitter;

    public final boolean capitalOnly;

    // ===========================================================
    // Constructors
    // ===========================================================

    public GeolocationCallback(@NonNull ObservableEmitter<GeolocationAddress> emitter, boolean capitalOnly) {
        this.emitter = emitter;
        this.capitalOnly = capitalOnly;
    }

    // ===========================================================
    // Implementation
    // ===========================================================

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {emitter.onError(new Throwable("Reverse geo coding request error"));
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        ResponseBody body = response.body();

        // Unless the response is successful and a body is present, the stream ends with an error and no address.
        if (!response.isSuccessful() || body == null) {
            // The body is closed here because it will not be read; on the success path,
            // body.string() consumes and closes it.
            if (body != null) {
                body.close();
            }
            emitter.onError(new Exception("Couldn't get address from coordinates"));
        } else {
            // Reading the body can throw IOException, which leaves onResponse instead of reaching
            // the emitter.
            final String json = body.string();

            try {
                GeolocationAddress address = new Gson().fromJson(json, GeolocationAddress.class);

                boolean isInCaba = address.isInCaba();

                // With capitalOnly false, every parsed address is emitted; with it true, only
                // addresses whose isInCaba returns true are emitted.
                if (capitalOnly && !isInCaba) {
                    emitter.onError(new OutsideCapitalCityError());
                } else {
                    emitter.onNext(address);
                    emitter.onComplete();
                }
            } catch (JsonParseException e) {
                // Malformed JSON reaches subscribers as a bare Throwable with no message or cause.
                emitter.onError(new Throwable());
            }
        }
    }
}
