/*
 * Popup implementation of IPayTripView. The constructor hands the pay_trip_popup layout to
 * PopupView and binds the amount text and two buttons from the dialog's custom view. showAmount
 * writes into that text, and the two click streams come from RxView on the buttons.
 */
package com.calnelia.bataxi.passenger.screens.home.pay_trip_popup;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.android.utils.ViewUtils;
import com.calnelia.bataxi.android.utils.popup_view.PopupView;

import io.reactivex.Observable;

public final class PayTripView extends PopupView implements IPayTripView {

    @NonNull public final TextView tripAmountText;
    @NonNull public final Button rejectPaymentButton;
    @NonNull public final Button cardPaymentButton;

    public PayTripView(@NonNull Context context) {
        super(context, R.layout.pay_trip_popup);

        // All three widgets are looked up in the dialog's custom view once, so the final fields stay bound
        // to one layout instance.
        tripAmountText = ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.trip_amount);
        rejectPaymentButton = ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.reject_payment);
        cardPaymentButton = ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.card_payment);
    }

    @Override public final void showAmount(@NonNull String amount) {
        tripAmountText.setText(amount);
    }

    /**
     * RxView.clicks builds a new observable per call; each subscription sets the button's click
     * listener, replacing any earlier one, and must be made on the main thread.
     */
    @Override public final Observable<Object> cardPaymentClicks() {
        return RxView.clicks(cardPaymentButton);
    }

    @Override public final Observable<Object> rejectPaymentClicks() {
        return RxView.clicks(rejectPaymentButton);
    }
}
