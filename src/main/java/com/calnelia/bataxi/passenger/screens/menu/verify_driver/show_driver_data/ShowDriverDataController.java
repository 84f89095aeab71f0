/*
 * Shows a single driver's data in the menu's verify-driver flow. A Driver handed to the
 * constructor is passed on to a ShowDriverDataPresenter. Each call to onCreateView sets the
 * toolbar title and builds a new ShowDriverDataView. There are no events to bind.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_driver_data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.entities.Driver;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

public final class ShowDriverDataController extends NavigatorController<ShowDriverDataPresenter> {

    //region Methods

    @Override
    public final void bindEvents() {
    }

    //endregion

    //region Constructors

    public ShowDriverDataController(@NonNull Driver driver) {
        super();
        // The presenter keeps this driver and copies its fields into the view each time it
        // renders.
        presenter = new ShowDriverDataPresenter(driver);
    }

    public ShowDriverDataController() {
        presenter = new ShowDriverDataPresenter();
    }

    //endregion

    //region ViewController

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        setToolbarTitle(R.string.verify_driver_toolbar_title);
        return new ShowDriverDataView(inflater.getContext());
    }

    //endregion
}
