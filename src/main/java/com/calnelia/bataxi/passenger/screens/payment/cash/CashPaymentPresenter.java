/*
 * Drives the cash payment screen: it publishes the bill's price text, turns view clicks into a
 * cash payment request or a change-method signal, and reports through three PublishSubjects that
 * the controller subscribes to. onViewReady wires the view's click streams, render writes the
 * amount into the view, and confirmPayment sends the bill id to the payment service. Schedulers,
 * payment service and passenger store come from field injection and are null until it has run.
 */
package com.calnelia.bataxi.passenger.screens.payment.cash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.Bill;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.webservice.payment.PaymentService;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import payment.cash.callbacks.CashPaymentPresenterConsumer;

import handlers.ErrorConsumer;

import app.logout.SubjectForwardConsumer;

/**
 * Presenter for cash payment. paymentBill may be null; then no amount is shown or published, and
 * confirmPayment() makes no request.
 */
public final class CashPaymentPresenter extends Presenter {

    @Inject
    public Schedulers schedulers;

    @Inject
    public PaymentService paymentService;

    @Inject
    public PassengerStore passengerStore;

    @NonNull
    public final PublishSubject<Nothing> paymentCompleted = PublishSubject.create();

    @NonNull
    public final PublishSubject<Nothing> changeMethodRequests = PublishSubject.create();

    /**
     * A PublishSubject delivers only to current subscribers, so text published before the
     * controller subscribes is lost; render sets the amount on the view directly.
     */
    @NonNull
    public final PublishSubject<String> paymentAmount = PublishSubject.create();

    @Nullable
    @Expose
    private Bill paymentBill;

    /**
     * Leaves paymentBill null, so this instance publishes no amount and sends no payment.
     */
    public CashPaymentPresenter() {}

    public CashPaymentPresenter(@Nullable Bill paymentBill) {
        super();
        this.paymentBill = paymentBill;
    }

    public static void publishPaymentAmount(CashPaymentPresenter self) {
        if (self.paymentBill != null) {
            self.paymentAmount.onNext(self.paymentBill.getPriceText());
        }
    }

    @Override
    public final void onViewReady(@NonNull Object view) {
        // Both subscriptions are added to the presenter's disposables. Confirm clicks reach
        // CashPaymentPresenterConsumer with index 0, and change-method clicks are forwarded to
        // changeMethodRequests.
        this.addDisposables(new Disposable[]{
            ((ICashPaymentView) view).confirmClicks().subscribe(
                new CashPaymentPresenterConsumer(this, 0)
            ),
            ((ICashPaymentView) view).changeMethodClicks().subscribe(
                new SubjectForwardConsumer(this.changeMethodRequests, 9)
            )
        });
    }

    @Override
    public final void render(@NonNull Object view) {
        if (this.paymentBill != null) {
            ((ICashPaymentView) view).setPaymentAmountValue(this.paymentBill.getPriceText());
        }
    }

    public final void confirmPayment() {
        //
        // Cash payment
        //
        if (this.paymentBill != null) {
            // The request is subscribed on the computation scheduler and observed on io. Its
            // result goes to consumer index 1, and errors go to ErrorConsumer.DEFAULT.
            paymentService.payInCash(this.paymentBill.id)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.io())
                .subscribe(
                        new CashPaymentPresenterConsumer(this, 1),
                        ErrorConsumer.DEFAULT,
                        Functions.EMPTY_ACTION
                    );
        }
    }
}
