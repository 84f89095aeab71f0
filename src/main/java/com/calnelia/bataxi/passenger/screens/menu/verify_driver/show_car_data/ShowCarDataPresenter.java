/*
 * Presenter that copies one car's fields into the car-details view on each render. The car is
 * given at construction, and it is null when the no-argument constructor is used.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_car_data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.Car;
import com.calnelia.bataxi.domain.entities.Driver;
import com.calnelia.bataxi.utils.DateUtils;

import java.util.List;

import menu.claim_rx.RxFunctionSwitch;

public final class ShowCarDataPresenter extends Presenter {

	/**
	 * Marked with Gson's Expose, so Gson includes it when serialization is limited to exposed
	 * fields.
	 */
	@Expose @Nullable private Car currentCar;

	//region **2.- Constructors**
	public ShowCarDataPresenter() {}

	public ShowCarDataPresenter(@NonNull Car car) {
		this.currentCar = car;
	}
	//endregion


	//region **3.- Override methods**

	@Override
	public final void detachView() {
		withView(RxFunctionSwitch.showCarDataSignal);
		super.detachView();
	}
	//endregion



	@Override
	public final void onViewReady(Object view) {
		IShowCarDataView showCarDataView = (IShowCarDataView) view;

	}

	@Override
	public final void render(Object view) {
		IShowCarDataView showCarDataView = (IShowCarDataView) view;
		if (currentCar != null) {
			// Values are passed through unchanged, except that the date goes through
			// DateUtils.formatDate and the license number through String.valueOf.
			showCarDataView.setVTVExpirationDate(DateUtils.formatDate(currentCar.vtvExpirationDate));
			showCarDataView.setCarModel(currentCar.name);
			showCarDataView.setCarPlate(currentCar.licensePlate);
			showCarDataView.setLicense(String.valueOf(currentCar.licenseNumber));
			showCarDataView.setOwner(currentCar.ownerName);
			showCarDataView.setAgency(currentCar.agencyName);
			List<Driver> drivers = currentCar.drivers;
			// With no driver list, the driver layout is left as it was.
			if(drivers != null){
				showCarDataView.addDrivers(drivers);
			}
		}
	}
}
