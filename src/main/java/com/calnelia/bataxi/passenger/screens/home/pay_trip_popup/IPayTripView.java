/*
 * Contract for the pay-trip popup: show or dismiss itself, display an amount text, and expose
 * card-payment and reject-payment click streams.
 */
package com.calnelia.bataxi.passenger.screens.home.pay_trip_popup;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

public interface IPayTripView {
    void show();
    void dismiss();

    void showAmount(@NonNull String amount);

    Observable<Object> cardPaymentClicks();
    Observable<Object> rejectPaymentClicks();
}
