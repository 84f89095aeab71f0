/*
 * Defines one date group of trips for the sectioned list: a header showing the title and one row
 * per trip. The adapter asks it for the item count and view holders and binds rows by their
 * position within this section. Each bound row gets a TripClickListener that pushes the trip at
 * that position into the shared click subject. The ViewHolder classes look up their text views
 * once, when created.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.select_trip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.entities.TripInformation;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.utils.TaxiTripUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SelectTripSection extends StatelessSection {

    /**
     * Header text; SelectTripView passes the group's date as a string.
     */
    @NonNull
    public final String title;

    /**
     * Row positions index this list directly, so the row count and the trip shown at each row
     * follow it.
     */
    @NonNull
    public final List<TaxiTrip> trips;

    /**
     * SelectTripView passes the same subject to every section, so clicks from all dates arrive on
     * one stream.
     */
    @NonNull
    public final PublishSubject<TaxiTrip> clickSubject;

    public SelectTripSection(@NonNull final String title,
                             @NonNull final List<TaxiTrip> trips,
                             @NonNull final PublishSubject<TaxiTrip> clickSubject) {
        super(createParameters());
        this.trips = trips;
        this.title = title;
        this.clickSubject = clickSubject;
    }

    /**
     * Static because it runs inside the super(...) call, before any field of this section is set.
     */
    private static SectionParameters createParameters() {
        final SectionParameters.Builder builder = new SectionParameters.Builder();
        // The header shows the date; each row is one trip.
        builder.headerResourceId(R.layout.header_section_view);
        builder.itemResourceId(R.layout.select_trip_item);
        return new SectionParameters(builder);
    }

    @Override
    public final int getContentItemsTotal() {
        // One row per trip; the header is not counted here.
        return trips.size();
    }

    @Override
    public final RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public final RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ChooseTripViewHolder(view);
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((HeaderViewHolder) holder).titleView.setText(this.title);
    }

    @Override
    public final void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChooseTripViewHolder viewHolder = (ChooseTripViewHolder) holder;
        // position is relative to this section; for example, if the first section has a header and
        // two trips, the second section's header is the fourth adapter row and its first trip is
        // bound with position 0.
        final TripInformation tripInformation = TaxiTripUtils.toTripInformation(this.trips.get(position));
        viewHolder.originView.setText(tripInformation.getRouteFrom());
        viewHolder.destinationView.setText(tripInformation.getRouteTo());
        viewHolder.dateView.setText(tripInformation.getDateAsString());
        // A new listener is set on every bind, replacing the one left on a recycled row, and it
        // keeps the position from this bind.
        viewHolder.itemView.setOnClickListener(new TripClickListener(this, position));
    }

    /**
     * Holds the header's text view, looked up once when the holder is created.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final TextView titleView;

        public HeaderViewHolder(@NonNull final View itemView) {
            super(itemView);
            View titleView = itemView.findViewById(R.id.header_tv);
            DbC.assertNotNull(titleView);
            this.titleView = (TextView) titleView;
        }
    }

    /**
     * Holds the origin, destination and date text views of a trip row so binding does not search
     * the layout again.
     */
    public final class ChooseTripViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        public final TextView originView;

        @NonNull
        public final TextView destinationView;

        @NonNull
        public final TextView dateView;

        public ChooseTripViewHolder(@NonNull View itemView) {
            super(itemView);
            View originView = itemView.findViewById(R.id.select_trip_item_route_origin);
            DbC.assertNotNull(originView);
            this.originView = (TextView) originView;
            View destinationView = itemView.findViewById(R.id.select_trip_item_route_destination);
            DbC.assertNotNull(destinationView);
            this.destinationView = (TextView) destinationView;
            View dateView = itemView.findViewById(R.id.select_trip_item_date);
            DbC.assertNotNull(dateView);
            this.dateView = (TextView) dateView;
        }
    }


}
