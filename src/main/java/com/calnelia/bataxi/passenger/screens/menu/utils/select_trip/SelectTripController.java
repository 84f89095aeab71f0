/*
 * Base controller that holds a SelectTripPresenter and has Injector fill its injected fields in
 * the constructor, so the service and schedulers are set as soon as the controller exists.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.select_trip;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

public abstract class SelectTripController extends NavigatorController<SelectTripPresenter> {

    public SelectTripController(@NonNull SelectTripPresenter presenter) {
        this.presenter = presenter;
        Injector.inject(presenter);
    }

}
