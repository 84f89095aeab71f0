/*
 * Holds a lost-item claim tied to a taxi trip: item name, description, trip id, route, driver's
 * name and trip time, each kept in a final field. Callers fill a nested Builder through chained
 * setters, each of which returns the same builder, and then pass it to the public constructor,
 * which copies every builder field across. Gson maps the exposed fields, using snake_case keys
 * where SerializedName gives one.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MissingItemClaim {
    @Expose
    @SerializedName("item_name")
    @NotNull
    private final String itemName;

    /**
     * A primitive int, so a builder that never calls setTaxiTripID yields 0 here.
     */
    @Expose
    @SerializedName("taxi_trip_id")
    private final int taxiTripID;

    /**
     * Copied from builder.taxiTrip, which none of the Builder setters assign.
     */
    @Expose
    @Nullable
    private final TaxiTrip taxiTrip;

    @Expose
    @NotNull
    private final String description;

    @Expose
    @NotNull
    private final String tripRoute;

    @Expose
    @NotNull
    private final String driversName;

    @Expose
    @NotNull
    private final Date tripTime;

    /**
     * Copies without validation: any builder field never set arrives as null, or as 0 for
     * taxiTripID, even on fields marked NotNull.
     */
    public MissingItemClaim(Builder builder){
        this.description = builder.description;
        this.itemName = builder.itemName;
        this.taxiTripID = builder.taxiTripID;
        this.tripRoute = builder.tripRoute;
        this.tripTime = builder.tripTime;
        this.driversName = builder.driversName;
        this.taxiTrip = builder.taxiTrip;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    @NotNull
    public final String getDriversName() {
        return driversName;
    }

    @NotNull
    public final String getItemName() {
        return itemName;
    }

    public final int getTaxiTripID() {
        return taxiTripID;
    }

    @NotNull
    public final String getTripRoute() {
        return tripRoute;
    }

    @NotNull
    public final Date getTripTime() {
        return tripTime;
    }

    public static class Builder {
        @Expose private String description;
        @Expose private String itemName;
        @Expose private int taxiTripID;
        @Expose private String tripRoute;
        @Expose private Date tripTime;
        @Expose private String driversName;
        @Expose private TaxiTrip taxiTrip;

        @NotNull
        public final Builder setDescription(@NotNull String description) {
            this.description = description;
            return this;
        }

        @NotNull
        public final Builder setItemName(@NotNull String itemName) {
            this.itemName = itemName;
            return this;
        }

        @NotNull
        public final Builder setTaxiTripID(int taxiTripID) {
            this.taxiTripID = taxiTripID;
            return this;
        }

        /**
         * Assigns route, driver's name and trip time together in one call; none of the three
         * arguments is null-checked.
         */
        @NotNull
        public final Builder setTripRouteDriverAndTime(String tripRoute, String driversName, Date tripTime) {
            this.tripRoute = tripRoute;
            this.driversName = driversName;
            this.tripTime = tripTime;
            return this;
        }
    }
}
