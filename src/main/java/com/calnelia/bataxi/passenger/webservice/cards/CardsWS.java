/*
 * Retrofit interface for the passenger's saved cards under /1/passengers/me/cards.
 */
package com.calnelia.bataxi.passenger.webservice.cards;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CardsWS {
    /**
     * The id fills the {id} path segment and is sent as is.
     */
    @DELETE("/1/passengers/me/cards/{id}")
    Observable<WebServiceResponse<Object>> deleteCard(@Path("id") String creditCardId);

    @FormUrlEncoded
    @POST("/1/passengers/me/cards")
    Observable<WebServiceResponse<Object>> addCard(@Field("card_token") @NonNull String cardToken, @Field("payment_method_id") @NonNull String paymentMethodID, @Field("issuer_id") int issuerID);

}
