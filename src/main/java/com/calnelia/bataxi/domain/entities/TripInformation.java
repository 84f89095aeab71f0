/*
 * Route endpoints and a date for a trip list entry, with the date text formatted once at
 * construction. Getters return the stored values and the two endpoints joined.
 */
package com.calnelia.bataxi.domain.entities;

import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TripInformation extends Entity {

    @Nullable
    private final String routeFrom;
    @Nullable
    private final String routeTo;
    @NotNull
    private final Date date;
    @NotNull
    private final String dateAsString;

    public TripInformation(int id, @Nullable String routeFrom, @Nullable String routeTo, @NotNull Date date) {
        super(id);
        this.routeFrom = routeFrom;
        this.routeTo = routeTo;
        this.date = date;
        // Formats as day/month/four-digit year, a comma, then 24-hour hour:minute and "hs", using
        // the default locale; because it is computed here, later changes to the Date object do not
        // alter this text.
        this.dateAsString = String.format(Locale.getDefault(), "%1$td/%1$tm/%1$tY, %1$tH:%1$tM hs", date);
    }

    @NotNull
    public final String getRouteDescription() {
        // Joins both ends with " a ", so "A" and "B" give "A a B"; a null end is rendered as the
        // text null by string concatenation.
        return routeFrom + " a " + routeTo;
    }

    @NotNull
    public final Date getDate() { return date; }

    @NotNull
    public final String getDateAsString() {
        return this.dateAsString;
    }

    @Nullable
    public final String getRouteFrom() {
        return routeFrom;
    }

    @Nullable
    public final String getRouteTo() {
        return routeTo;
    }
}
