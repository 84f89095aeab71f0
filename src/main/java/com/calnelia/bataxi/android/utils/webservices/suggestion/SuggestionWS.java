/*
 * Retrofit endpoint that POSTs a suggestion as form data.
 */
package com.calnelia.bataxi.android.utils.webservices.suggestion;

import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SuggestionWS {
    /**
     * The text is sent as the form field named suggestion in the POST body.
     */
    @FormUrlEncoded
    @POST("/1/suggestions")
    Observable<WebServiceResponse<Object>> sendSuggestion(@Field("suggestion") String s);
}
