/*
 * Drives the pay-trip popup. It holds the trip to pay and shows that trip's price when rendering.
 * It turns the view's two click streams into either a tripPaid emission or a rejection request to
 * TaxiTripService, which dismisses the view on success. setUnbookedTaxiTrip has to run before
 * either click is handled, because publishPayment and loadTrip both read that field.
 */
package com.calnelia.bataxi.passenger.screens.home.pay_trip_popup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.android.utils.popup_view.PopupView;
import com.calnelia.bataxi.android.utils.webservices.taxi_trip.TaxiTripService;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.UnbookedTaxiTrip;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public final class PayTripPresenter extends Presenter {

    /**
     * Emits the currently held trip on each card-payment click, including null if no trip was set.
     */
    @NonNull public final PublishSubject<UnbookedTaxiTrip> tripPaid = PublishSubject.create();

    @Expose
    private @Nullable UnbookedTaxiTrip unbookedTaxiTrip;

    @Inject public TaxiTripService taxiTripService;
    @Inject public Schedulers schedulers;

    /**
     * Shows the view right after attaching it, so the popup appears as soon as it is bound.
     */
    @Override public final void attachView(@NonNull Object view) {
        IPayTripView payTripView = (IPayTripView) view;
        super.attachView(payTripView);
        payTripView.show();
    }

    @Override public final void onViewReady(@NonNull Object view) {
        IPayTripView payTripView = (IPayTripView) view;

        addDisposables(
            payTripView.cardPaymentClicks().subscribe(o -> publishPayment(this)),

            payTripView.rejectPaymentClicks().subscribe(o -> loadTrip(this))
        );
    }

    /**
     * Skips showAmount when there is no trip or the trip has no bill, leaving whatever amount text
     * was there.
     */
    @Override public final void render(@NonNull Object view) {
        IPayTripView payTripView = (IPayTripView) view;

        if (unbookedTaxiTrip != null && unbookedTaxiTrip.bill != null)
            payTripView.showAmount(unbookedTaxiTrip.bill.getPriceText());
    }

    /**
     * Attaches like attachView but shows the popup through PopupView, so the argument must also be
     * a PopupView or the cast throws.
     */
    public final void attachPopup(@NonNull IPayTripView view) {
        super.attachView(view);
        ((PopupView) view).show();
    }

    public final void setUnbookedTaxiTrip(@NonNull UnbookedTaxiTrip unbookedTaxiTrip) {
        this.unbookedTaxiTrip = unbookedTaxiTrip;
    }

    public static void publishPayment(PayTripPresenter presenter) {
        presenter.tripPaid.onNext(presenter.unbookedTaxiTrip);
    }

    public static void loadTrip(PayTripPresenter presenter){

        // The trip must be set before this runs, since its id is read to build the request; the
        // result is observed on the io scheduler, success dismisses the view through withView, and
        // errors are only printed.
        presenter.taxiTripService.rejectUnbookedTaxiTrip(presenter.unbookedTaxiTrip.id)
            .subscribeOn(presenter.schedulers.computation())
            .observeOn(presenter.schedulers.io())
            .subscribe(new LambdaObserver<>(
                trip -> presenter.withView(view -> ((IPayTripView) view).dismiss()),
                Throwable::printStackTrace,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()));
    }
}
