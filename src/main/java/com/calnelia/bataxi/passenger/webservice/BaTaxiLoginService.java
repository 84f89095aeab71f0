/*
 * Builds the Retrofit client for the BA Taxi token endpoint. The constructor first fills the
 * injected deviceTokenService and retrofit fields through Injector, then creates the OAuthService
 * proxy from retrofit. Token is the Gson model of the response, with its fields bound to
 * snake_case keys.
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

public class BaTaxiLoginService {

    @Inject
    public DeviceTokenService deviceTokenService;
    @Inject
    public Retrofit retrofit;
    @NonNull
    public final OAuthService oAuthService;

    public interface OAuthService {
        @FormUrlEncoded
        @POST("/oauth/token")
        Observable<Token> requestToken(@Field("scope") String scope,
                                       @Field("grant_type") String grantType,
                                       @Field("assertion") String assertion,
                                       @Field("device_token") String deviceToken,
                                       @Field("platform") String platform,
                                       @Field("login_type") String loginType);
    }

    public static class Token {
        @Expose
        @SerializedName("access_token")
        public String accessToken;
        @Expose
        @SerializedName("token_type")
        public String tokenType;
        @Expose
        @SerializedName("expires_in")
        public int expiresIn;
        @Expose
        @SerializedName("created_at")
        public int createdAt;
    }

    public BaTaxiLoginService() {
        Injector.inject(this);
        // This must follow the injection, because retrofit is still null before Injector.inject
        // runs.
        this.oAuthService = retrofit.create(OAuthService.class);
    }

}
