/*
 * Passenger profile as exchanged through Gson, combining identity and contact data with the
 * passenger's current booking, unbooked trip and trip; any of these is null when its key is absent
 * from the payload.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Passenger extends Entity {

    public static class PassengerBuilder {
        private int id;
        private String email;
        private String firstName;
        private String lastName;
        private int cellPhone;
        private String documentNumber;
        private String avatar;
        private String socketChannelName;
        private TaxiBooking taxiBooking;
        private TaxiTrip taxiTrip;
    }

    @Expose @SerializedName("document_number")
    public String documentNumber;

    @Expose @SerializedName("first_name")
    public String firstName;

    @Expose @SerializedName("last_name")
    public String lastName;

    /**
     * Held as a long, so numbers beyond int range fit; it is 0 when the key is absent.
     */
    @Expose @SerializedName("cell_phone")
    public long cellPhone;

    @Expose
    public String avatar;

    @Expose @SerializedName("socket_channel_name")
    public String socketChannelName;

    @Expose
    public String email;

    @Expose @SerializedName("current_taxi_booking")
    public TaxiBooking currentTaxiBooking;

    /**
     * Read from requested_unbooked_taxi_trip, a key that differs from the field's name.
     */
    @Expose @SerializedName("requested_unbooked_taxi_trip")
    public UnbookedTaxiTrip currentUnbookedTaxiTrip;

    @Expose @SerializedName("current_taxi_trip")
    public TaxiTrip currentTaxiTrip;

    @Expose @SerializedName("number_of_taxi_trips")
    public int taxiTripsNumber;

    /**
     * Not marked Expose, so a Gson instance that requires Expose neither reads nor writes it; it
     * stays false unless code sets it.
     */
    public boolean isGuestUser;

}
