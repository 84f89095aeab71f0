/*
 * Pairs a day label with that day's trips, as built by TaxiTripUtils.groupByDate; both fields are
 * exposed to Gson.
 */
package com.calnelia.bataxi.domain.utils;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.utils.ListUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TaxiTripsByDate {
    @NotNull
    @Expose
    private final StringDate dateAsString;

    @NotNull
    @Expose
    private final List<TaxiTrip> taxiTrips;

    public TaxiTripsByDate(@NotNull StringDate dateAsString, @NotNull List<TaxiTrip> taxiTrips) {
        this.dateAsString = dateAsString;
        // Keeps the given list reference rather than a copy, so later changes to that list show
        // through getTaxiTrips.
        this.taxiTrips = taxiTrips;
    }

    @NotNull
    public StringDate getDate() {
        return dateAsString;
    }

    @NotNull
    public List<TaxiTrip> getTaxiTrips() {
        return taxiTrips;
    }

    @Override
    public boolean equals(Object rightOperand) {

        if (rightOperand == null || !(rightOperand instanceof TaxiTripsByDate)) {
            return false;
        }

        TaxiTripsByDate rightTripByDate = (TaxiTripsByDate) rightOperand;
        // Equality needs the same label and ListUtils.haveSameElements on the trip lists; hashCode
        // uses only the label, so equal objects always share a hash.
        return dateAsString.equals(rightTripByDate.dateAsString) && ListUtils.haveSameElements(taxiTrips, rightTripByDate.taxiTrips);


    }

    @Override
    public int hashCode() {
        return dateAsString.hashCode();
    }
}
