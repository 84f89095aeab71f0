/*
 * Full-screen white container that inflates select_trip_claim_view and exposes the SelectTripView
 * inside it, which the claim controller attaches in its place.
 */
package com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_trip;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripView;

public final class SelectTripClaimView extends ConstraintLayout {
    @NonNull public final SelectTripView getSelectTripView() {
        return this.selectTripView;
    }

    @NonNull public final SelectTripView selectTripView;

    public SelectTripClaimView(Context context) {
        super(context);
        // -1 is MATCH_PARENT for width and height.
        this.setLayoutParams(new LayoutParams(-1, -1));
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        inflate(context, R.layout.select_trip_claim_view, this);
        View tripView = this.findViewById(R.id.select_trip_view);
        // Asserts the layout contains select_trip_view before the cast, so a missing or renamed id
        // fails here rather than later.
        DbC.assertNotNull(tripView);
        this.selectTripView = (SelectTripView)tripView;
    }
}
