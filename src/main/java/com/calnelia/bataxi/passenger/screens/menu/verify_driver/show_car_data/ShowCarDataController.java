/*
 * Hosts the car-details screen. It builds a ShowCarDataPresenter, with or without a car, sets the
 * toolbar title and creates a fresh ShowCarDataView for each view request.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_car_data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.entities.Car;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

public final class ShowCarDataController extends NavigatorController<ShowCarDataPresenter> {


	/**
	 * MVP stuff done in the constructor
	 */
	public ShowCarDataController(@NonNull Car currentCar) {
		super();
		this.presenter = new ShowCarDataPresenter(currentCar);
	}

	/**
	 * Without a car, the presenter renders nothing into the view.
	 */
	public ShowCarDataController() {
		super();
		this.presenter = new ShowCarDataPresenter();
	}

	/**
	 * This screen has no events to subscribe to.
	 */
	@Override
	public final void bindEvents() {}

	@NonNull
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
		setToolbarTitle(R.string.verify_driver_toolbar_title);
		return new ShowCarDataView(inflater.getContext());
	}
}
