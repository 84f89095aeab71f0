/*
 * Supplies the fixed list of claim reasons to the view and turns a tap on one into a
 * ClaimCategoryStringResources pairing its title with its web service string. render adds one item
 * per key of reasonMap; onViewReady then subscribes to the view's taps and pushes each pair onto
 * categorySubject, which the controller observes.
 */
package com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_reason;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.passenger.screens.menu.utils.ClaimCategoryStringResources;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Presents the reasons for generating claim.
 */
public final class SelectReasonPresenter extends Presenter {
    /**
     * Emits one pair per tap; as a PublishSubject it gives nothing to subscribers that arrive
     * after a tap.
     */
    @NonNull public final PublishSubject<ClaimCategoryStringResources> categorySubject = PublishSubject.create();

    @Override
    public final void onViewReady(@NonNull Object view) {
        ISelectReasonView reasonView = (ISelectReasonView) view;
        // The view only wires items that exist when reasonSelections is called, so render must
        // have added the reasons before this runs; taps carry ids taken from reasonMap's keys, so
        // the get here finds a value.
        this.addDisposables(reasonView.reasonSelections()
                .subscribe(integer -> categorySubject.onNext(new ClaimCategoryStringResources(integer, reasonMap.get(integer)))));
    }

    @Override
    public final void render(@NonNull Object view) {
        ISelectReasonView reasonView = (ISelectReasonView) view;
        // HashMap keys come out in hash order, not in the order they were put, so the on-screen
        // order of reasons follows the resource ids; each call adds a full new set of items.
        Iterator<Integer> iterator = reasonMap.keySet().iterator();

        while(iterator.hasNext()) {
            int categoryString = (Integer)iterator.next();
            reasonView.addReason(categoryString);
        }

    }

    // Maps each reason title to the string sent to the web service
    @NonNull public static final HashMap<Integer, Integer> reasonMap = new HashMap<>();
    static {
        reasonMap.put(R.string.incorrect_bill_price, R.string.incorrect_bill_price_ws);
        reasonMap.put(R.string.taxi_without_authorization, R.string.taxi_without_authorization_ws);
        reasonMap.put(R.string.app_malfunction, R.string.app_malfunction_ws);
        reasonMap.put(R.string.app_payment_error, R.string.app_payment_error_ws);
        reasonMap.put(R.string.lost_object_in_trip, R.string.lost_object_in_trip_ws);
        reasonMap.put(R.string.irregularity, R.string.irregularity_ws);
        reasonMap.put(R.string.imprudent_driver, R.string.imprudent_driver_ws);
        reasonMap.put(R.string.impolite_driver, R.string.impolite_driver_ws);
        reasonMap.put(R.string.car_in_bad_condition, R.string.car_in_bad_condition_ws);
    }
}
