/*
 * Sends the device's notification token to the backend through a Retrofit-generated client. The
 * constructor builds the WS implementation from the supplied Retrofit instance. updateDeviceToken
 * issues a form-encoded PATCH with the platform fixed to "android", then maps the Status reply to
 * Nothing. Callers therefore learn only whether the request completed or failed.
 */
package com.calnelia.bataxi.android.utils.webservices.token_update;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.android.utils.SwitchingCallback;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PATCH;

public final class NotificationsTokenUpdateRetrofitService implements NotificationsTokenUpdateService {

    @NotNull
    public final WS webService;

    public NotificationsTokenUpdateRetrofitService(@NotNull Retrofit retrofit) {
        webService = retrofit.create(WS.class);
    }

    @Override
    public final Observable<Nothing> updateDeviceToken(String deviceToken) {
        Observable<WebServiceResponse<WS.Status>> response = webService
                .updateDeviceToken("android", deviceToken);
        // ObservableMap is RxJava's map operator used directly, so this equals
        // response.map(responseToNothing). The raw Function cast lets the shared mapper accept
        // this response type.
        return new ObservableMap<>(response, (Function) SwitchingCallback.responseToNothing);
    }

    public interface WS {
        @PATCH("/1/users/me/update_device_token")
        @FormUrlEncoded
        Observable<WebServiceResponse<Status>> updateDeviceToken(@Field("platform") String platform,
                                                                 @Field("device_token") String deviceToken);

        final class Status {
            @Expose
            public String status;
        }
    }
}
