/*
 * Supplies the terms screen: it sets the toolbar title from a string resource and builds a new
 * TermsAndConditionsView from the inflater's context each time a view is requested.
 */
package com.calnelia.bataxi.passenger.screens.menu.about_taxi.terms_and_conditions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

public final class TermsAndConditionsController extends NavigatorController {

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        setToolbarTitle(R.string.terms_and_conditions);
        return new TermsAndConditionsView(inflater.getContext());
    }

    /**
     * Binds nothing, because the view's links handle their own taps.
     */
    @Override
    public final void bindEvents() {

    }

}
