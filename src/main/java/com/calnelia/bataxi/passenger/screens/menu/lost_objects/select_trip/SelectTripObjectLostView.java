/*
 * Full-screen white container that inflates object_lost_select_trip and exposes the SelectTripView
 * inside it. The controller uses that view to hand the inner list to the shared trip-selection
 * code.
 */
package com.calnelia.bataxi.passenger.screens.menu.lost_objects.select_trip;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripView;

public class SelectTripObjectLostView extends ConstraintLayout {
    @NonNull
    public final SelectTripView selectTripView;

    public SelectTripObjectLostView(Context context) {
        super(context);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        inflate(context, R.layout.object_lost_select_trip, this);

        // The lookup is asserted non-null before the cast, so a layout without select_trip_view
        // fails during construction.
        View selectTripViewView = findViewById(R.id.select_trip_view);
        DbC.assertNotNull(selectTripViewView);
        selectTripView = (SelectTripView) selectTripViewView;
    }

    @NonNull
    public SelectTripView getSelectTripView() {
        return selectTripView;
    }
}
