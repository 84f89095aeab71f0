/*
 * Contract for payment lookups and for recording how a bill was paid, each returning an Observable
 * of the resulting domain value.
 */
package com.calnelia.bataxi.passenger.webservice.payment;

import com.calnelia.bataxi.domain.entities.Payment;
import com.calnelia.bataxi.domain.entities.PaymentCardVerify;

import io.reactivex.Observable;

public interface PaymentService {
    Observable<PaymentCardVerify> searchPayment(int billNumber, String fecha);

    Observable<Payment> payWithMercadoPago(int billId, String paymentId);

    Observable<Payment> payInCash(int billId);
}
