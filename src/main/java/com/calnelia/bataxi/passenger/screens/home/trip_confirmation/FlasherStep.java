/*
 * One scheduled tick of the payment-group flash. Step 0 clears the group's background, and any
 * other step asks the flasher to apply the error background again.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_confirmation;

import android.view.View;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.android.utils.ViewUtils;

public final class FlasherStep implements Runnable {
    public final int step;
    public final TripConfirmationAndroidView.Flasher flasher;

    @Override
    public final void run() {
        switch (step) {
            // Clearing does not check flasher.stopped, so these steps still run after a payment
            // method is chosen.
            case 0:
                View view;
                if ((view = ViewUtils.findViewOrThrow(flasher.owner, R.id.choose_payment_tv_group)) != null)
                    view.setBackground(null);
                break;
            default:
                flasher.flashPaymentGroup();
                break;
        }
    }

    public FlasherStep(TripConfirmationAndroidView.Flasher flasher, int step){
        this.step = step;
        this.flasher = flasher;
    }
}
