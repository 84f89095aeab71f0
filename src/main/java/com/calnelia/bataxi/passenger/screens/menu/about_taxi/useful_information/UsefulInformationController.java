/*
 * Supplies the useful-information screen: it sets the toolbar title from a string resource and
 * builds a new UsefulInformationView from the inflater's context each time a view is requested.
 */
package com.calnelia.bataxi.passenger.screens.menu.about_taxi.useful_information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

public final class UsefulInformationController extends NavigatorController {

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        setToolbarTitle(R.string.useful_information);
        return new UsefulInformationView(inflater.getContext());
    }

    /**
     * Binds nothing, because the view's single link text handles its own taps.
     */
    @Override
    public final void bindEvents() {

    }

}
