/*
 * Turns taxi trips into display forms: a single trip into a TripInformation holding its address
 * texts, and a list of trips into day groups that follow sorted start-time order.
 */
package com.calnelia.bataxi.domain.utils;

import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.entities.TripInformation;
import com.calnelia.bataxi.utils.DateUtils;

import events.EventFileComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TaxiTripUtils {
    public TaxiTripUtils() {
        throw new IllegalStateException("Utility class");
    }

    /**
     * Either address may be null; its text then becomes null instead of throwing.
     */
    public static TripInformation toTripInformation(TaxiTrip taxiTrip) {
        //account for trip with only fromAddress
        return new TripInformation(taxiTrip.id, taxiTrip.getFromAddress() != null ? taxiTrip.getFromAddress().text : null, taxiTrip.getToAddress() != null ? taxiTrip.getToAddress().text : null, taxiTrip.startedAt);
    }

    public static List<TaxiTripsByDate> groupByDate(List<TaxiTrip> taxiTrips) {

        List<TaxiTripsByDate> taxiTripsByDates = new ArrayList<>();

        // Null or empty input yields a new empty list, never null.
        if (taxiTrips == null || taxiTrips.isEmpty()) {
            return taxiTripsByDates;
        }

        // Sorts the caller's list in place, so the input order changes; the grouping below relies
        // on this sort placing trips of the same day next to each other.
        Collections.sort(taxiTrips, EventFileComparator.byStartedAt);
        List<TaxiTrip> tripsIteration = new ArrayList<>();
        tripsIteration.add(taxiTrips.get(0));
        //group adjacent elements by date until there is a change of date, then add new group with changed date
        for (int i = 1; i < taxiTrips.size(); i++) {
            TaxiTrip current = taxiTrips.get(i);
            TaxiTrip previous = taxiTrips.get(i - 1);

            // Only neighbouring trips are compared, so a day boundary is found between each pair
            // of trips in sorted order.
            if (!DateUtils.isSameDay(current.startedAt, previous.startedAt)) {
                // The closed group is labelled with the day of its own last trip (previous), not
                // the new one; for trips at Mon 9:00, Mon 18:00 and Tue 8:00, a Mon group of two
                // closes here, and the Tue group of one is added after the loop.
                taxiTripsByDates.add(new TaxiTripsByDate(new StringDate(DateUtils.formatRelativeDay(previous.startedAt)), tripsIteration));
                tripsIteration = new ArrayList<>();
            }
            tripsIteration.add(current);
        }
        //add last group
        taxiTripsByDates.add(new TaxiTripsByDate(new StringDate(DateUtils.formatRelativeDay(taxiTrips.get(taxiTrips.size() - 1).startedAt)), tripsIteration));
        return taxiTripsByDates;
    }
}
