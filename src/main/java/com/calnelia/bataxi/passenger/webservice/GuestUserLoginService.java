/*
 * Builds the Retrofit client for guest sign-in. The request posts the guest's name, phone, email,
 * gender, device token and an is_guest flag to the same /oauth/token path as the BA ID login, with
 * no assertion field. The constructor injects the fields first and then creates the proxy from
 * retrofit. Response is the Gson model of the token reply.
 */
package com.calnelia.bataxi.passenger.webservice;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calnelia.bataxi.passenger.firebase.DeviceTokenService;
import com.calnelia.bataxi.passenger.injection.Injector;

import io.reactivex.Observable;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class GuestUserLoginService {

    @Inject
    public DeviceTokenService deviceTokenService;
    @Inject
    public Retrofit retrofit;
    @NonNull
    public final GuestUserOAuthService guestOAuthService;

    public interface GuestUserOAuthService {
        @FormUrlEncoded
        @POST("/oauth/token")
        Observable<Response> requestGuestToken(@Field("scope") String scope,
                                               @Field("grant_type") String grantType,
                                               @Field("device_token") String deviceToken,
                                               @Field("platform") String platform,
                                               @Field("first_name") String firstName,
                                               @Field("last_name") String lastName,
                                               @Field("phone_number") String phoneNumber,
                                               @Field("email") String email,
                                               @Field("gender") String gender,
                                               @Field("is_guest") String isGuest);
    }

    public static class Response {
        @Expose
        @SerializedName("access_token")
        public String accessToken;
        @Expose
        @SerializedName("token_type")
        public String tokenType;
        @Expose
        @SerializedName("expires_in")
        public long expiresIn;
        @Expose
        @SerializedName("created_at")
        public long createdAt;
    }

    public GuestUserLoginService() {
        Injector.inject(this);
        // Creating the proxy needs the retrofit field set by the injection on the line above;
        // otherwise it would throw NullPointerException.
        this.guestOAuthService = retrofit.create(GuestUserOAuthService.class);
    }

}
