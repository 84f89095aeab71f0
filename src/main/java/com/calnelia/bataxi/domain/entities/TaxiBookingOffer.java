/*
 * Offer that links a taxi booking to a driver's service session, with its status, the resulting
 * trip and the driver's estimated minutes to the passenger. TaxiTrip's getters go from an offer
 * into serviceSession and taxiBooking, so both must be present there.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxiBookingOffer extends Entity {

    public static class TaxiBookingOfferBuilder {
        private int id;
        private String status;
        private TaxiBooking taxiBooking;
        private ServiceSession serviceSession;
        private TaxiTrip taxiTrip;
    }

    @Expose
    public String status;

    @Expose @SerializedName("taxi_booking")
    public TaxiBooking taxiBooking;

    @Expose @SerializedName("service_session")
    public ServiceSession serviceSession;

    @Expose @SerializedName("taxi_trip")
    public TaxiTrip taxiTrip;

    /**
     * Whole minutes, read from eta_from_driver_to_passenger_in_minutes, and 0 when absent.
     */
    @Expose @SerializedName("eta_from_driver_to_passenger_in_minutes")
    public int timeToPassenger;

}
