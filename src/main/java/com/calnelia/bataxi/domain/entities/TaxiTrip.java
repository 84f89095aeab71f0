/*
 * A taxi trip as read from the server, with its start time, current status, rating, bill and pdf,
 * plus getters that reach through taxiBookingOffer to the car, the driver and both addresses.
 * Those getters dereference taxiBookingOffer and then serviceSession or taxiBooking without null
 * checks, so each throws NullPointerException when a link in that chain is missing.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class TaxiTrip extends Entity {

    public static class TaxiTripBuilder {
        private int id;
        private Date startedAt;
        private TripStatus tripStatus;
        private TaxiBookingOffer taxiBookingOffer;
        private Rating rating;
        private Bill bill;
        private String pdf;
    }

    @Expose @SerializedName("started_at")
    public Date startedAt;

    @Expose @SerializedName("current_status")
    public TripStatus tripStatus;

    @Expose @SerializedName("taxi_booking_offer")
    public TaxiBookingOffer taxiBookingOffer;

    @Expose
    public Rating rating;

    @Expose
    @Nullable
    public Bill bill;

    @Nullable
    @Expose @SerializedName("pdf")
    public String pdf;

    /**
     * Scans the car's tags for one whose id equals TripTag.PET_FRIENDLY's id, 5, and returns on
     * the first match; a null tag list gives false, but the car itself must be non-null.
     */
    public final boolean hasPetFriendlyTag() {
        List<Tag> result = getCar().tags;
        if (result != null) {
            for (Tag tag : result) {
                if (tag.id == TripTag.PET_FRIENDLY.getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final Car getCar() {
        return taxiBookingOffer.serviceSession.car;
    }

    public final Address getToAddress() {
        return taxiBookingOffer.taxiBooking.toAddress;
    }

    public final Driver getDriver() {
        return taxiBookingOffer.serviceSession.driver;
    }

    public final Address getFromAddress() {
        return taxiBookingOffer.taxiBooking.fromAddress;
    }

}
