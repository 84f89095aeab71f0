/*
 * Retrofit declarations for bill payments; both payment methods POST to the same
 * bills/{id}/payments form endpoint and differ only in the fields they send.
 */
package com.calnelia.bataxi.passenger.webservice.payment;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Payment;
import com.calnelia.bataxi.domain.entities.PaymentCardVerify;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PaymentWS {

    /**
     * The timestamp goes in the query string under the fechaHoracioISO8601 key, and the reply body
     * is read as PaymentCardVerify directly rather than inside a WebServiceResponse.
     */
    @GET("/1/bills/{id}/search/payment")
    Observable<PaymentCardVerify> searchPayment(@Path("id") int billNumber, @Query("fechaHoracioISO8601") @NonNull String fecha);

    @FormUrlEncoded
    @POST("/1/bills/{id}/payments")
    Observable<WebServiceResponse<Payment>> payWithMercadoPago(@Path("id") int billId,
                                                               @Field("payment_type") @NonNull String paymentType,
                                                               @Field("payment_id") String paymentId);
    /**
     * Same path as the previous method but without payment_id, so only the payment type is sent in
     * the form body.
     */
    @FormUrlEncoded
    @POST("/1/bills/{id}/payments")
    Observable<WebServiceResponse<Payment>> payInCash(@Path("id") int billId,
                                                               @Field("payment_type") @NonNull String paymentType);

}
