package com.calnelia.bataxi.passenger;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.webservice.taxi_booking.TaxiBookingRequest;

import io.reactivex.functions.Consumer;

// Kind 0 opens the filters screen; any other kind returns the booking request to the caller.
public final class TripConfirmationCallback implements Consumer<Object> {

    public final int kind;
    public final TripConfirmationActivity activity;

    public TripConfirmationCallback(TripConfirmationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // This is the method invoked by the Consumer interface
    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                TripConfirmationActivity activity = this.activity;
                Nothing nothing = (Nothing) o;
                int defaultValue = TripConfirmationActivity.DEFAULT_VALUE;
                activity.openFiltersScreen();
                return;
            default:
                TripConfirmationActivity activity2 = this.activity;
                final TaxiBookingRequest taxiBookingRequest = (TaxiBookingRequest) o;

                // At this point, we detach the presenter.
                activity2.presenter.detachView();

                final Intent intent = new Intent();

                final Gson gson = new Gson();

                String bookingJson = gson.toJson(taxiBookingRequest);

                intent.putExtra("taxi_booking_request", bookingJson);

                // Return the booking request as JSON to the caller and close the screen
                activity2.setResult(Activity.RESULT_OK, intent);

                activity2.finish();
                return;
        }
    }
}
