/*
 * Hosts the cash payment screen as a navigator controller: it holds the TaxiTrip, creates a
 * CashPaymentPresenter for the trip's bill, and binds the presenter's three output streams to
 * CashPaymentConsumer callbacks. The trip is stored as JSON in the controller's args so that the
 * Bundle constructor can rebuild it. Both constructors must set trip before injectPresenter, which
 * reads trip.bill. onCreateView sets the PaymentActivity toolbar title, enables navigation and
 * returns a new CashPaymentView.
 */
package com.calnelia.bataxi.passenger.screens.payment.cash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.gson.Gson;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.passenger.PaymentActivity;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

import io.reactivex.disposables.CompositeDisposable;

import payment.cash.callbacks.CashPaymentConsumer;

public final class CashPaymentController extends NavigatorController<CashPaymentPresenter> {

    @NonNull
    public final TaxiTrip trip;

    public CashPaymentController(@NonNull TaxiTrip trip) {
        super();
        this.trip = trip;
        // The Bundle constructor reads back only this Gson JSON under the TAXI_TRIP key, so the
        // two keys must match.
        getArgs().putString("TAXI_TRIP", new Gson().toJson(trip));
        this.injectPresenter();
    }

    public CashPaymentController(@NonNull Bundle params) {
        super(params);
        this.trip = new Gson().fromJson(params.getString("TAXI_TRIP"), TaxiTrip.class);
        this.injectPresenter();
    }

    @Override
    public final void injectPresenter() {
        // trip.bill may be null; the presenter then shows no amount and confirmPayment() sends nothing.
        presenter = new CashPaymentPresenter(this.trip.bill);
        // Injector.inject fills the presenter's @Inject fields, which confirmPayment needs for its
        // request.
        Injector.inject(presenter);
        this.bindEvents();
    }

    @Override
    public final void bindEvents() {
        // Each call replaces the field with a new CompositeDisposable, so subscriptions from an
        // earlier call are no longer held by it.
        disposables = new CompositeDisposable();
        // Consumer index 0 receives the amount text, 1 receives payment completion and 2 receives
        // requests to change the payment method.
        disposables.addAll(
            ((CashPaymentPresenter) presenter).paymentAmount.subscribe(
                new CashPaymentConsumer(this, 0)
            ),
            ((CashPaymentPresenter) presenter).paymentCompleted.subscribe(
                new CashPaymentConsumer(this, 1)
            ),
            ((CashPaymentPresenter) presenter).changeMethodRequests.subscribe(
                new CashPaymentConsumer(this, 2)
            )
        );
    }

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        if (this.getActivity() != null) {
            // The cast assumes the host activity is a PaymentActivity; a null toolbar is left
            // alone.
            PaymentActivity activity = (PaymentActivity) this.getActivity();
            if (activity.toolbar != null) {
                activity.toolbar.setTitle(activity.getString(R.string.make_payment));
            }
            ((PaymentActivity) this.getActivity()).setNavigationEnabled(true);
        }
        return new CashPaymentView(inflater.getContext());
    }
}
