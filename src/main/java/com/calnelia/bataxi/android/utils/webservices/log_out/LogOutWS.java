/*
 * Retrofit endpoint definition for revoking a token. Retrofit builds the implementation, and
 * revokeToken sends the access token as the form field named token in a POST body.
 */
package com.calnelia.bataxi.android.utils.webservices.log_out;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogOutWS {
    /**
     * The leading slash makes the path absolute, so Retrofit resolves it against the base URL's
     * host and drops any path the base URL carries.
     */
    @FormUrlEncoded
    @POST("/oauth/revoke/")
    Observable<WebServiceResponse<Object>> revokeToken(@Field("token") @NonNull String accessToken);


}
