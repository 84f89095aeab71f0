/*
 * Click listener for one trip row that, on each tap, sends the trip at its stored position in its
 * section to that section's click subject.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.select_trip;

import android.view.View;

public final class TripClickListener implements View.OnClickListener {

    public final SelectTripSection section;

    public final int position;

    public TripClickListener(SelectTripSection section, int position) {
        this.section = section;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SelectTripSection section = this.section;
        int position = this.position;
        // Uses the position stored at bind time to pick the trip from the section's list.
        section.clickSubject.onNext(section.trips.get(position));
    }

}
