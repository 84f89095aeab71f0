/*
 * Checks how CardPaymentPresenter reacts to each status in a payment search result. The fake
 * service never completes a call and records every payWithMercadoPago call as "billId:paymentId"
 * in a list that the test reads. The visible outcomes are therefore the messages on
 * resultCodeSubject and those recorded confirmations.
 */
package com.calnelia.bataxi.passenger.screens.payment.card;

import static org.junit.Assert.assertEquals;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.application.TestSchedulers;
import com.calnelia.bataxi.domain.entities.Payment;
import com.calnelia.bataxi.domain.entities.PaymentCardVerify;
import com.calnelia.bataxi.passenger.webservice.payment.PaymentService;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A browser closed without a result is settled by the payment search's status. */
public class CardPaymentVerifyTest {

    /**
     * Written by the fake service and read by the test. JUnit creates a fresh test instance, and
     * so a fresh list, for each test method.
     */
    private final List<String> confirmed = new ArrayList<>();

    private CardPaymentPresenter presenter() {
        // Bill 42 is the id expected in the recorded confirmation.
        CardPaymentPresenter presenter = new CardPaymentPresenter(42);
        presenter.schedulers = new TestSchedulers();
        presenter.paymentService = new PaymentService() {
            @Override
            public Observable<PaymentCardVerify> searchPayment(int billNumber, String fecha) {
                // Observable.never keeps each call pending, so no success or error path runs after
                // it.
                return Observable.never();
            }

            @Override
            public Observable<Payment> payWithMercadoPago(int billId, String paymentId) {
                confirmed.add(billId + ":" + paymentId);
                return Observable.never();
            }

            @Override
            public Observable<Payment> payInCash(int billId) {
                return Observable.never();
            }
        };
        return presenter;
    }

    private static PaymentCardVerify verify(String status) {
        // payment_id is always 777, so an approved search confirms as "42:777".
        return new Gson().fromJson("{\"status\":\"" + status + "\",\"payment_id\":777}", PaymentCardVerify.class);
    }

    @Test
    public void onlyAnApprovedPaymentIsConfirmed() {
        CardPaymentPresenter presenter = presenter();
        TestObserver<Integer> messages = presenter.resultCodeSubject.test();

        // "pending" emits the pending message and "rejected" the error message. "approved" emits
        // no message and instead confirms the payment, exactly once.
        new CardPaymentResultConsumer(presenter, 7).accept(verify("pending"));
        new CardPaymentResultConsumer(presenter, 7).accept(verify("rejected"));
        new CardPaymentResultConsumer(presenter, 7).accept(verify("approved"));

        messages.assertValues(R.string.card_payment_mp_pending, R.string.card_payment_error);
        assertEquals(1, confirmed.size());
        assertEquals("42:777", confirmed.get(0));
    }
}
