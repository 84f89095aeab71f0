/*
 * A Conductor controller for paying a trip's bill by card. Building it from a trip stores the trip
 * as JSON in its args under TAXI_TRIP. When Conductor restores it with a Bundle, it reads the trip
 * back from there. initialize creates a CardPaymentPresenter for the trip's bill id and a
 * TripCompletedPresenter, injects both, and subscribes to their subjects through
 * CardPaymentViewConsumer. onCreateView attaches the current activity to the card presenter, binds
 * its events and returns a MyCardsView. onDestroy disposes only the subscriptions made in
 * initialize.
 */
package com.calnelia.bataxi.passenger.screens.payment.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.conductor.Controller;
import com.google.gson.Gson;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.passenger.PaymentActivity;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.home.MapViewController;
import com.calnelia.bataxi.passenger.screens.home.trip_completed.TripCompletedPresenter;
import com.calnelia.bataxi.passenger.screens.menu.my_cards.MyCardsView;
import com.calnelia.bataxi.passenger.screens.payment.PaymentMethod;

import io.reactivex.disposables.CompositeDisposable;

public final class CardPaymentViewController extends Controller {

    //region Properties

    // @formatter:off
    public final boolean presenterReady;
    /**
     * The trip given to, or restored by, initialize. TripCompletedSnackbarCallback also reads it.
     */
    public TaxiTrip trip;
    public CompositeDisposable disposables;
    public CardPaymentPresenter cardPaymentPresenter;
    public TripCompletedPresenter tripCompletedPresenter;
    // @formatter:on

    //endregion

    //region Methods

    public final void initialize(TaxiTrip trip) {
        // Both trip and bill are required, because the bill id is used right below to build the
        // presenter.
        DbC.assertNotNull(trip);
        DbC.assertNotNull(trip.bill);
        this.trip = trip;

        cardPaymentPresenter = new CardPaymentPresenter(trip.bill.id);
        Injector.inject(new MapViewController());
        tripCompletedPresenter = new TripCompletedPresenter();
        // Both presenters are injected before anything subscribes to them or uses their services.
        Injector.inject(tripCompletedPresenter);
        Injector.inject(this.cardPaymentPresenter);
        // The indices 2 and 3 handle the card presenter's completion and result code. The next
        // call uses 1 and 0 for the trip-completed presenter's cash and card choices.
        disposables = new CompositeDisposable(
                cardPaymentPresenter.completedSubject.subscribe(new CardPaymentViewConsumer(this, 2))
                , cardPaymentPresenter.resultCodeSubject.subscribe(new CardPaymentViewConsumer(this, 3))
        );
        disposables.addAll(
                tripCompletedPresenter.cashPaymentSubject.subscribe(new CardPaymentViewConsumer(this, 1))
                , tripCompletedPresenter.cardPaymentSubject.subscribe(new CardPaymentViewConsumer(this, 0))
        );
    }

    /**
     * Needs the controller to be attached, because host comes from getActivity().
     */
    public final void startPaymentActivity(@NonNull TaxiTrip trip, @NonNull PaymentMethod method) {
        Activity host = getActivity();
        Intent intent = new Intent(host, PaymentActivity.class);
        intent.putExtra("taxi_trip", new Gson().toJson(trip));
        intent.putExtra("payment_method", method);
        // CLEAR_TOP together with SINGLE_TOP reuses a PaymentActivity that is already on top of
        // the stack, which gets the new intent in onNewIntent instead of a second instance
        // starting.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        host.startActivity(intent);
    }

    //endregion

    //region Constructors

    public CardPaymentViewController(@NonNull TaxiTrip trip, Boolean presenterReady) {
        super(null);
        // A null Boolean counts as false, so onCreateView then takes the attachActivity path.
        this.presenterReady = presenterReady != null && presenterReady;
        // The trip JSON stored here is what the Bundle constructor reads when Conductor recreates
        // the controller.
        getArgs().putString("TAXI_TRIP", new Gson().toJson(trip));
        initialize(trip);
    }

    public CardPaymentViewController(@Nullable Bundle args) {
        super(args);
        // A restored controller always counts as ready, so onCreateView only sets the activity and
        // does not call attachActivity with its session subscription.
        this.presenterReady = true;
        initialize(new Gson().fromJson(getArgs().getString("TAXI_TRIP"), TaxiTrip.class));
    }

    //endregion

    //region ViewController

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        if (!presenterReady) {
            cardPaymentPresenter.attachActivity(getActivity());
            // The new one listens to the activity's events too: the browser's close and return link.
            cardPaymentPresenter.bindEvents();
        } else {
            cardPaymentPresenter.activity = getActivity();
            cardPaymentPresenter.bindEvents();
        }
        // The same controller shows a MyCardsView, whichever branch ran above.
        return new MyCardsView(getActivity());
    }

    @Override
    public final void onDestroy() {
        disposables.dispose();
    }

    //endregion
}
