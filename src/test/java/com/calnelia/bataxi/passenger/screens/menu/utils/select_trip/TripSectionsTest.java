/*
 * Checks how the trip history list lays out date sections: each date adds a header row followed by
 * one row per trip, and each row must bind to a trip from the section it falls in. Trips come from
 * minimal JSON. View holders are created and bound by hand through the adapter, and a row click
 * must emit its own trip on the view's click stream. A second load must replace the earlier
 * sections rather than append to them.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.select_trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.recyclerview.widget.RecyclerView;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.StringDate;
import com.calnelia.bataxi.domain.utils.TaxiTripsByDate;
import com.google.gson.Gson;

import io.reactivex.observers.TestObserver;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The trip history groups trips under one header per date; rows map to their own date's trips. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TripSectionsTest {

    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Builds a trip from JSON holding only its id and origin text, with a fixed destination.
     * startedAt is set to now because the JSON lacks it.
     */
    private static TaxiTrip trip(int id, String from) {
        TaxiTrip trip = new Gson().fromJson("{\"id\":" + id + ",\"taxi_booking_offer\":{\"taxi_booking\":{"
                + "\"from_address\":{\"text\":\"" + from + "\"},\"to_address\":{\"text\":\"Florida 100\"}}}}", TaxiTrip.class);
        trip.startedAt = new Date();
        return trip;
    }

    /**
     * Creates and binds a holder directly through the adapter, using the view type at that
     * position. No measure or layout pass is needed, and the holder never joins the list.
     */
    private RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void rowsAfterTheSecondHeaderBelongToTheSecondDate() {
        TaxiTrip today1 = trip(1, "Corrientes 1234"), today2 = trip(2, "Santa Fe 50"), yesterday = trip(3, "Cabildo 900");
        SelectTripView view = new SelectTripView(context, null);
        TestObserver<TaxiTrip> clicks = view.tripClicks().test();

        // Two sections, with two trips under the first date and one under the second, give 1 + 2 +
        // 1 + 1 = 5 items.
        view.setTripHistoryData(Arrays.asList(
                new TaxiTripsByDate(new StringDate("Hoy"), Arrays.asList(today1, today2)),
                new TaxiTripsByDate(new StringDate("Ayer"), Collections.singletonList(yesterday))));
        RecyclerView.Adapter adapter = view.tripsList.getAdapter();

        // Hoy, trip 1, trip 2, Ayer, trip 3
        assertEquals(5, adapter.getItemCount());
        // Positions 1 and 2 are both trip rows and share a view type. Positions 0 and 3 are
        // headers, and their type differs from a row's.
        assertEquals(adapter.getItemViewType(1), adapter.getItemViewType(2));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(3));
        // Position 3 is the second header, so it must show the second section's title.
        assertEquals("Ayer", ((SelectTripSection.HeaderViewHolder) bind(view.tripsList, 3)).titleView.getText().toString());
        // Position 4 is the first row after the second header. It must bind to that section's only
        // trip, not to an index counted from the first section.
        SelectTripSection.ChooseTripViewHolder row = (SelectTripSection.ChooseTripViewHolder) bind(view.tripsList, 4);
        assertEquals("Cabildo 900", row.originView.getText().toString());
        row.itemView.performClick();
        clicks.assertValue(yesterday);

        // A new load replaces the sections instead of adding to them.
        view.setTripHistoryData(Collections.singletonList(
                new TaxiTripsByDate(new StringDate("Hoy"), Collections.singletonList(today1))));
        // One section with one trip gives 1 header + 1 row = 2. The adapter fetched earlier is
        // still the list's adapter.
        assertEquals(2, adapter.getItemCount());
    }
}
