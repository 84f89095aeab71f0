/*
 * Abstract screen controller that owns a DalneRenPresenter and gives it a new DalneRenView. The
 * Bundle constructor passes its arguments up and creates a presenter with no trip and no
 * injection. The TaxiTrip constructor creates the presenter with the trip and injects its
 * services. setViewTitle only stores the resource id, so the title appears on the next render.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

public abstract class DalneRenViewController extends NavigatorController<DalneRenPresenter> {

    public DalneRenViewController(@NonNull Bundle args) {
        super(args);

        presenter = new DalneRenPresenter();
    }

    public DalneRenViewController(@NonNull TaxiTrip taxiTrip) {

        presenter = new DalneRenPresenter(taxiTrip);

        Injector.inject(presenter);
    }

    public final void setViewTitle(@StringRes int viewTitle) {
        presenter.setTitleResId(viewTitle);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Returns a new view on each call; it is not added to the container here.
        return new DalneRenView(inflater.getContext());
    }
}
