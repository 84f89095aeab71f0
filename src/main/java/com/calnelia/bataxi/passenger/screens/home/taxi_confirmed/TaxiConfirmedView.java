/*
 * Shows a confirmed trip's driver and car in a popup built from the taxi_confirmed_popup layout,
 * and exposes its confirm button as a click stream. Display widgets are resolved once in the
 * constructor, and bindTrip fills them from a TaxiTrip.
 */
package com.calnelia.bataxi.passenger.screens.home.taxi_confirmed;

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


public final class TaxiConfirmedView extends PopupView implements ITaxiConfirmedView {

    @NonNull public final TextView         driverName;
    @NonNull public final TextView         vehicleInformation;
    @NonNull public final TextView         carPlateInformation;
    @NonNull public final ImageView        petFriendlyIcon;
    @NonNull public final SimpleDraweeView driverPicture;

    public TaxiConfirmedView(@NonNull final Context context) {
        super(context, R.layout.taxi_confirmed_popup);
        // Child views are looked up in the dialog's custom view, which is asserted non-null
        // after the super call.
        final View view = dialog.getCustomView();
        DbC.assertNotNull(view);

        // Each display widget is looked up once and kept in a final field for bindTrip to fill.
        this.driverName          = ViewUtils.findViewOrThrow(view, R.id.taxi_driver_name);
        this.vehicleInformation  = ViewUtils.findViewOrThrow(view, R.id.vehicle_information);
        this.carPlateInformation = ViewUtils.findViewOrThrow(view, R.id.car_plate_information);
        this.driverPicture       = ViewUtils.findViewOrThrow(view, R.id.taxi_driver_picture_iv);
        this.petFriendlyIcon     = ViewUtils.findViewOrThrow(view, R.id.pet_friendly_iv);
    }

    @Override
    public final Observable<Object> confirmClicks() {
        // The confirm button is looked up in the dialog's custom view on every call rather than
        // kept in a field.
        final View view = dialog.getCustomView();
        DbC.assertNotNull(view);
        // RxView.clicks installs the button's click listener on subscription, so a second
        // subscribed stream would take over the button from the first.
        return RxView.clicks(ViewUtils.findViewOrThrow(view, R.id.taxi_confirmed));
    }

    /**
     * The driver name is first and last name joined by one space, so "Ana" and "Diaz" give "Ana
     * Diaz".
     */
    @Override
    public final void bindTrip(@NonNull final TaxiTrip taxiTrip) {
        // Render Taxi Info
        this.driverName.setText(taxiTrip.getDriver().firstName + " " + taxiTrip.getDriver().lastName);

        // The avatar value is handed to the SimpleDraweeView as an image URI to load.
        this.driverPicture.setImageURI(taxiTrip.getDriver().avatar);
        this.vehicleInformation.setText(taxiTrip.getCar().name);
        this.carPlateInformation.setText(taxiTrip.getCar().licensePlate);
        // Without a pet-friendly tag, the icon's visibility stays as it was before this call.
        if (taxiTrip.hasPetFriendlyTag()) {
            this.petFriendlyIcon.setVisibility(View.VISIBLE);
        }
    }
}
