package com.calnelia.bataxi.passenger.screens.payment.card;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.google.gson.Gson;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.Bill;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.PaymentActivity;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.screens.payment.PaymentMethod;
import com.calnelia.bataxi.passenger.webservice.bill.BillService;
import com.calnelia.bataxi.passenger.webservice.payment.PaymentService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Pays one bill by card. It holds the host activity, injected services and its disposables, and
 * reports results through completedSubject and resultCodeSubject.
 */
public final class CardPaymentPresenter {

    //region Properties

    // @formatter:off
    @NonNull public final PublishSubject<Nothing> completedSubject = PublishSubject.create();
    @NonNull public final PublishSubject<Integer> resultCodeSubject = PublishSubject.create();
    /**
     * The ids of bills paid by card, whichever presenter paid them: a street trip's payment is
     * presented from the home and paid by the payment screen's own presenter.
     */
    @NonNull public static final PublishSubject<Integer> paidBills = PublishSubject.create();
    /**
     * Emits once this presenter's bill is paid by card.
     */
    @NonNull public final Observable<Integer> completion;

    /**
     * These injected fields stay null until Injector.inject runs on this presenter, so
     * attachActivity and payWithMercadoPago must come after it.
     */
    @Inject public Schedulers schedulers;
    @Inject public BillService billService;
    @Inject public PaymentService paymentService;
    @Inject public SessionStore sessionStore;
    @Inject public PassengerStore passengerStore;

    /**
     * The bill this presenter pays, fixed at construction.
     */
    public final int billId;
    /**
     * The trip the bill belongs to, when the presenter is given one (a street trip): the rating
     * that follows the payment goes to it.
     */
    public int tripId;
    /**
     * Set by attachActivity or directly by the controller. bindEvents casts it, so it must be a
     * PaymentActivity by then.
     */
    public Activity activity;
    public final CompositeDisposable disposables;
    // @formatter:on

    //endregion

    public final void bindEvents() {
        // Consumer indices 0, 1 and 2 handle payment id, failure and close, in that order.
        disposables.addAll(
                ((PaymentActivity) activity).paymentIdSubject.subscribe(new CardPaymentResultConsumer(this, 0))
                , ((PaymentActivity) activity).failureSubject.subscribe(new CardPaymentResultConsumer(this, 1))
                , ((PaymentActivity) activity).closeSubject.subscribe(new CardPaymentResultConsumer(this, 2))
        );
    }

    //region Methods


    public final void attachActivity(@NonNull Activity activity) {
        this.activity = activity;
        // The session subscription is kept in the presenter's disposables, and sessionStore must
        // already be injected.
        disposables.add(sessionStore.observeSession().subscribe(new f_2(this, new HashMap<>(), 13)));
    }

    /**
     * Whether an activity is attached to take the payment's screens.
     */
    public final boolean hasView() {
        return activity != null;
    }

    /**
     * Presents the card payment of this bill from the given activity: the payment screen opens for
     * it as for a finished trip, with a trip that carries the trip id and the bill.
     */
    public final void present(@NonNull Activity activity) {
        TaxiTrip trip = new TaxiTrip();
        trip.id = tripId;
        trip.bill = new Bill();
        trip.bill.id = billId;
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("taxi_trip", new Gson().toJson(trip));
        intent.putExtra("payment_method", PaymentMethod.CARD);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public final void payWithMercadoPago(String preferenceId) {
        Observable observable = paymentService.payWithMercadoPago(billId, preferenceId)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.io());
        // The same observer is added to disposables, so its lifetime follows the presenter's set.
        LambdaObserver observer = new LambdaObserver<>(new CardPaymentResultConsumer(this, 5), new CardPaymentResultConsumer(this, 6), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(observer);
        disposables.add(observer);
    }
    //endregion

    //region Constructors

    public CardPaymentPresenter(int billId) {
        // disposables is created here, before injection, so it exists as soon as the object does.
        this.disposables = new CompositeDisposable();
        this.billId = billId;
        this.completion = paidBills.filter(id -> id == billId);
    }

    //endregion
}
