/*
 * Turns bill payment calls into Observables of domain values. A bill's payment can be looked up by
 * bill number and timestamp, or a payment can be recorded either with the card provider or in
 * cash. Each call goes through the Retrofit-generated PaymentWS proxy and a response mapper.
 */
package com.calnelia.bataxi.passenger.webservice.payment;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.entities.Payment;
import com.calnelia.bataxi.domain.entities.PaymentCardVerify;

import io.reactivex.Observable;

import app.webservice.WebServiceResponseMapper;

import retrofit2.Retrofit;

public class PaymentRetrofitService implements PaymentService {
    @NonNull
    public final PaymentWS ws;

    public PaymentRetrofitService(@NonNull Retrofit retrofit) {
        ws = retrofit.create(PaymentWS.class);
    }

    @Override
    public final Observable<PaymentCardVerify> searchPayment(@NonNull int billNumber,
                                                             @NonNull String fecha) {
        return ws.searchPayment(billNumber, fecha).map(WebServiceResponseMapper.paymentCardVerifyExtractor);
    }

    @Override
    public final Observable<Payment> payWithMercadoPago(@NonNull int billId, String status) {
        // The payment_type field is fixed per method, so one endpoint serves both payment kinds;
        // the second argument goes out as payment_id.
        return ws.payWithMercadoPago(billId, "with_mercado_pago",status).map(
                WebServiceResponseMapper.paymentExtractorAlt);
    }

    @Override
    public final Observable<Payment> payInCash(int billId) {
        return ws.payInCash(billId, "in_cash").map(
                WebServiceResponseMapper.paymentExtractor);
    }
}
