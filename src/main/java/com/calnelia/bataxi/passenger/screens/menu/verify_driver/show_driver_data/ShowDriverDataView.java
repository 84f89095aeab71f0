/*
 * A scrolling screen that shows one driver, inflated from the show_drivers_data layout. The
 * constructor inflates that layout into this view, looks up five children, checks each with
 * DbC.assertNotNull and keeps them in final fields. Each IShowDriverDataView setter writes only to
 * its own child. setCars builds one CarDataView per car and appends it to the cars container.
 * clearCars empties that container.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_driver_data;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calnelia.bataxi.domain.entities.Car;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.passenger.screens.menu.utils.car_data.CarDataView;
import com.calnelia.bataxi.utils.DateUtils;

import java.util.List;

public final class ShowDriverDataView extends ScrollView implements IShowDriverDataView {

    // @formatter:off
    @NonNull public final TextView nameView;
    @NonNull public final TextView documentNumberView;
    @NonNull public final SimpleDraweeView pictureView;
    /**
     * Holds one CarDataView per car, in the order the list gives them.
     */
    @NonNull public final LinearLayout carsContainer;
    /**
     * Shows the driver id passed to setDriversId.
     */
    @NonNull public final TextView headerView;
    // @formatter:on

    //region Methods

    @Override
    public final void setDriverName(@NonNull String firstName, @NonNull String lastName) {
        // The two names are joined with a single space and nothing is trimmed, so an empty last
        // name leaves a trailing space.
        nameView.setText(firstName + " " + lastName);
    }

    @Override
    public void setDriverDocumentNumber(@Nullable String number) {
        if (number != null) {
            // String.format fills the placeholder in the drivers_document_number string resource
            // with the number.
            String text = String.format(getContext().getString(R.string.drivers_document_number), number);
            documentNumberView.setText(text);
            documentNumberView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the row keeps its space and the layout around it does not
            // shift when there is no number.
            documentNumberView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setDriversId(@Nullable String driverId) {
        // TextView shows a null text as empty, so a null id leaves the header blank.
        headerView.setText(driverId);
    }

    @Override
    public void setDriverPicture(@Nullable String url) {
        pictureView.setImageURI(url);
    }

    @Override
    public final void setCars(@NonNull List<Car> cars) {
        // Nothing is removed first, so calling this twice on the same list shows every car twice.
        // Call clearCars first to replace the list.
        for (Car car : cars) {
            CarDataView carDataView = new CarDataView(getContext(), null);
            carDataView.divider.setVisibility(View.VISIBLE);
            carDataView.showCollapseIcon.setVisibility(View.VISIBLE);

            carDataView.setCarModel(car.name);
            carDataView.setCarPlate(car.licensePlate);
            carDataView.setLicense(String.valueOf(car.licenseNumber));
            carDataView.setOwner(car.ownerName);
            carDataView.setAgency(car.agencyName);
            // With no VTV date the setter is skipped, and the CarDataView keeps whatever that
            // field shows by default.
            if (car.vtvExpirationDate != null) {
                carDataView.setVtvExpirationDate(DateUtils.formatDate(car.vtvExpirationDate));
            }

            carsContainer.addView(carDataView);
        }
    }

    @Override
    public final void clearCars() {
        carsContainer.removeAllViews();
    }

    //endregion

    //region Constructors

    public ShowDriverDataView(@NonNull Context context) {
        super(context);
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // fillViewport stretches the inflated content to the full height when it is shorter than
        // the scroll view.
        setFillViewport(true);

        // The layout is inflated into this view itself, which is what lets the findViewById calls
        // below find its children.
        inflate(context, R.layout.show_drivers_data, this);

        // @formatter:off
        View driverPicture = findViewById(R.id.driver_picture); DbC.assertNotNull(driverPicture); pictureView = ((SimpleDraweeView) driverPicture);
        // Each lookup is passed to DbC.assertNotNull before the cast, and every final field has to
        // be assigned here in the constructor.
        View driverName = findViewById(R.id.driver_name); DbC.assertNotNull(driverName);            nameView = ((TextView) driverName);
        View driverDocumentNumber = findViewById(R.id.driver_document_number); DbC.assertNotNull(driverDocumentNumber); documentNumberView = ((TextView) driverDocumentNumber);
        // Cars go into the layout with id drivers_data_layout, not into a separate list view.
        View carsContainerView = findViewById(R.id.drivers_data_layout); DbC.assertNotNull(carsContainerView);     carsContainer = ((LinearLayout) carsContainerView);
        View headerDescriptionView = findViewById(R.id.header_description); DbC.assertNotNull(headerDescriptionView); headerView = ((TextView) headerDescriptionView);
        // @formatter:on
    }

    //endregion
}
