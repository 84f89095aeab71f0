/*
 * Click listener that toggles the owner's payment method group. GONE becomes VISIBLE, and any
 * other state, including INVISIBLE, becomes GONE.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_confirmation;

import android.view.View;

public final class PaymentGroupToggle implements View.OnClickListener {

    public final TripConfirmationAndroidView owner;

    public PaymentGroupToggle(TripConfirmationAndroidView owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.paymentMethodGroup.setVisibility(owner.paymentMethodGroup.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
