/*
 * Popup shown when a trip ends. The constructor inflates the completed-trip layout through
 * PopupView and caches the amount text view. Each payment method finds its button again and turns
 * clicks on it into a stream of Nothing.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_completed;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.android.utils.ViewUtils;
import com.calnelia.bataxi.android.utils.popup_view.PopupView;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

import app.mapping.ScreenActionMapper;

public final class TripCompletedView extends PopupView implements ITripCompletedView {

    @NonNull
    public final TextView amountView;

    public TripCompletedView(@NonNull Context context) {
        super(context, R.layout.completed_taxi_trip_popup);

        // dialog.getCustomView() must exist once super has inflated the layout, before any child lookup.
        DbC.assertNotNull(dialog.getCustomView());
        amountView = (TextView) ViewUtils.findViewOrThrow(dialog.getCustomView(), R.id.trip_amount);
    }

    @Override
    public void showAmount(String amount){
        amountView.setText(amount);
    }

    @Override
    public Observable<Nothing> cardPaymentClicks(){
        DbC.assertNotNull(dialog.getCustomView());
        // Each call looks up card_payment and builds a new click stream, mapping every click to
        // Nothing with nothingSupplier.
        return RxView.clicks(ViewUtils.findViewOrThrow(
                dialog.getCustomView(), R.id.card_payment))
                .map(ScreenActionMapper.nothingSupplier);
    }

    @Override
    public Observable<Nothing> cashPaymentClicks() {
        DbC.assertNotNull(dialog.getCustomView());
        // Same as the card stream, but for the cash_payment button, mapped with
        // nothingSupplierAlt.
        return RxView.clicks(ViewUtils.findViewOrThrow(
                dialog.getCustomView(), R.id.cash_payment))
                .map(ScreenActionMapper.nothingSupplierAlt);
    }

}
