/*
 * Contract for the trip-completed popup: it shows a trip amount and exposes the card and cash
 * payment buttons as click streams of Nothing.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_completed;

import com.calnelia.bataxi.android.utils.popup_view.IPopupView;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface ITripCompletedView extends IPopupView {

    void showAmount(String amount);

    Observable<Nothing> cardPaymentClicks();

    Observable<Nothing> cashPaymentClicks();
}
