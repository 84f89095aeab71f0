/*
 * Shows a trip's driver and car in a popup built from the taxi_arrived_popup layout, and exposes
 * the start-trip and reject-taxi buttons as click streams. The constructor resolves the display
 * widgets once, and bindTrip fills them from a TaxiTrip. The button streams are created on demand
 * from the same dialog view.
 */
package com.calnelia.bataxi.passenger.screens.home.taxi_arrived;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.android.utils.ViewUtils;
import com.calnelia.bataxi.android.utils.popup_view.PopupView;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.DbC;

import io.reactivex.Observable;


public final class TaxiArrivedView extends PopupView implements ITaxiArrivedView {

    @NonNull public final TextView            driverName;
    @NonNull public final TextView            vehicleInformation;
    @NonNull public final TextView            carPlateInformation;
    @NonNull public final ImageView           petFriendlyIcon;
    @NonNull public final SimpleDraweeView    driverPicture;

    public TaxiArrivedView(@NonNull final Context context) {
        super(context, R.layout.taxi_arrived_popup);

        // Child views are looked up in the dialog's custom view, which is asserted
        // non-null right after the super call.
        final View view = dialog.getCustomView();
        DbC.assertNotNull(view);

        // Each display widget is looked up once here and kept in a final field for bindTrip to
        // fill.
        this.driverName  = ViewUtils.findViewOrThrow(view, R.id.taxi_driver_name);
        this.vehicleInformation = ViewUtils.findViewOrThrow(view, R.id.vehicle_information);
        this.carPlateInformation = ViewUtils.findViewOrThrow(view, R.id.car_plate_information);
        this.driverPicture    =  ViewUtils.findViewOrThrow(view, R.id.taxi_driver_picture_iv);
        this.petFriendlyIcon   = ViewUtils.findViewOrThrow(view, R.id.pet_friendly_iv);
    }

    /**
     * Fills the widgets from the trip's driver and car; the name is first and last name joined by
     * one space, so "Ana" and "Diaz" give "Ana Diaz".
     */
    @Override
    public final void bindTrip(@NonNull final TaxiTrip trip) {
        // Render Taxi Info
        this.driverName.setText(trip.getDriver().firstName + " " + trip.getDriver().lastName);

        // The avatar value is passed to the SimpleDraweeView as an image URI, and the drawee loads
        // the picture itself.
        this.driverPicture.setImageURI(trip.getDriver().avatar);
        this.vehicleInformation.setText(trip.getCar().name);
        this.carPlateInformation.setText(trip.getCar().licensePlate);
        // When the trip has no pet-friendly tag, the icon's visibility is left as it was.
        if (trip.hasPetFriendlyTag()) {
            this.petFriendlyIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final Observable<Object> startTripClicks() {
        // The button is resolved from the dialog's custom view at call time,
        // not from a field set in the constructor.
        final View view = dialog.getCustomView();
        DbC.assertNotNull(view);

        // RxView.clicks installs the button's click listener on subscription, so a second
        // subscribed stream for the same button replaces the first one's listener.
        return RxView.clicks(ViewUtils.findViewOrThrow(view, R.id.start_trip_btn));
    }

    @Override
    public final Observable<Object> rejectTaxiClicks() {
        // Like startTripClicks, this reads the dialog's custom view on every call.
        final View view = dialog.getCustomView();
        DbC.assertNotNull(view);

        // The reject button follows the same rule: only one subscribed stream receives its clicks
        // at a time.
        return RxView.clicks(ViewUtils.findViewOrThrow(view, R.id.reject_taxi_btn));
    }

}
