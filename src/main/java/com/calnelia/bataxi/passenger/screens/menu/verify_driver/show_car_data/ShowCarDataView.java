/*
 * Scrollable car-details screen built from the show_car_data layout. It shows a header with the
 * plate, a CarDataView holding the car fields, and a vertical list of driver items. The
 * constructor finds the three child views and fixes the CarDataView's toggle state. Each setter
 * forwards one value, and the driver list is filled by appending one item per driver.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_car_data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.entities.Driver;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.passenger.screens.menu.utils.car_data.CarDataView;
import com.calnelia.bataxi.passenger.screens.menu.utils.verify_item.VerifyDriverItemView;

import java.util.List;

public final class ShowCarDataView extends ScrollView implements IShowCarDataView {

    //region **1.- Properties**

    //region **1.1.- View properties**

    @NonNull public final TextView headerDescription;
    @NonNull public final CarDataView carDataView;
    /**
     * Container for the driver items; only addDrivers and clearDrivers change its contents.
     */
    @NonNull public final LinearLayout driversLayout;

    //endregion

    //endregion




    //region **3.- Constructor**
    public ShowCarDataView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // Stretches the content to at least the scroll view's height, so short content still fills
        // the screen.
        setFillViewport(true);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Initialize
        inflate(context, R.layout.show_car_data, this);

        // Views
        View headerDescriptionView = findViewById(R.id.header_description);
        // Each child view is checked before its cast, so the layout must contain
        // header_description, car_data and car_drivers_layout.
        DbC.assertNotNull(headerDescriptionView);
        this.headerDescription = (TextView) headerDescriptionView;
        View carDataViewObject = findViewById(R.id.car_data);
        DbC.assertNotNull(carDataViewObject);
        this.carDataView = (CarDataView) carDataViewObject;
        View driversLayoutObject = findViewById(R.id.car_drivers_layout);
        DbC.assertNotNull(driversLayoutObject);
        this.driversLayout = (LinearLayout) driversLayoutObject;

        // Initialize views: car data always shown expanded, without the toggle arrow
        carDataView.showCollapseIcon.setVisibility(View.INVISIBLE);
        carDataView.expanded = false;
        carDataView.showCollapseIcon.setRotation(-180.0F);
        carDataView.expandableView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the divider still takes up its space.
        carDataView.divider.setVisibility(View.INVISIBLE);
    }
    //endregion


    //region **4.- Methods**
    //region **4.1.- Public methods**
    @Override
    public void setVTVExpirationDate(@Nullable String vtvExpirationDate) {
        carDataView.setVtvExpirationDate(vtvExpirationDate);
    }

    @Override
    public void setCarModel(@Nullable String model) {
       carDataView.setCarModel(model);
    }

    @Override
    public void setCarPlate(@Nullable String plate) {
        // The plate appears in two places: as the header text and inside the car data.
        headerDescription.setText(plate);
        carDataView.setCarPlate(plate);
    }

    @Override
    public void setLicense(@Nullable String license) {
        carDataView.setLicense(license);
    }

    @Override
    public void setOwner(@Nullable String owner) {
        carDataView.setOwner(owner);
    }

    @Override
    public void setAgency(@Nullable String agency) {
       carDataView.setAgency(agency);
    }

    @Override
    public final void clearDrivers() {
        // Removes every driver item, leaving the container empty.
        driversLayout.removeAllViews();
    }

    @Override
    public final void addDrivers(@NonNull List<Driver> drivers){
        // Adds one item per driver in list order; an empty list adds nothing.
        for (Driver driver: drivers){
            VerifyDriverItemView driverItemView = new VerifyDriverItemView(getContext());
            // The name is the first and last name joined by a space, so "A" and "B" give "A B". A
            // null part appears as the text null, as Java string concatenation does.
            driverItemView.setText(driver.firstName + " " + driver.lastName);
            // The avatar value is handed to the item unchanged.
            driverItemView.setImage(driver.avatar);
            driversLayout.addView(driverItemView);
        }
    }
    //endregion

    //endregion
}
