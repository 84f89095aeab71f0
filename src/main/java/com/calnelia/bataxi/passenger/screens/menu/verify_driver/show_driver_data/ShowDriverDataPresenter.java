/*
 * Keeps one Driver and copies it into an IShowDriverDataView whenever render runs. It subscribes
 * to nothing when the view becomes ready. On detach it makes one withView call before the base
 * detach runs.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_driver_data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.Driver;

import menu.claim_rx.RxFunctionSwitch;

public final class ShowDriverDataPresenter extends Presenter {

    //region Properties

    @Expose
    @NonNull
    private Driver driver;

    //endregion

    @Override
    public final void onViewReady(@NonNull Object view) {
    }

    @Override
    public final void render(@NonNull Object view) {
        // render accepts any Object and casts it, so the view passed in must implement
        // IShowDriverDataView.
        IShowDriverDataView showDriverDataView = (IShowDriverDataView) view;
        showDriverDataView.setDriverName(driver.firstName, driver.lastName);
        showDriverDataView.setDriverDocumentNumber(driver.docNumber);
        showDriverDataView.setDriversId(driver.externalServiceID);
        showDriverDataView.setDriverPicture(driver.avatar);
        // setCars adds rows to whatever the container already holds, and render never calls
        // clearCars.
        showDriverDataView.setCars(driver.cars);
    }

    @Override
    public final void detachView() {
        // This runs before super.detachView(), while the base class has not yet done its own
        // detach work.
        withView(RxFunctionSwitch.showDriverDataSignal);
        super.detachView();
    }

    //region Constructors

    public ShowDriverDataPresenter() {
        super();
    }

    public ShowDriverDataPresenter(@NonNull Driver driver) {
        super();
        this.driver = driver;
    }

    //endregion
}
