/*
 * Gson-mapped driver profile: identity and contact data, cars, reputation, payment-account link,
 * current service session and earnings figures. Equality and hash come from the inherited id only.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Driver extends Entity {

    /**
     * Deserialisation accepts either "avatar" or "photo_url", while serialisation always writes
     * "avatar". If both keys appear, Gson keeps the value processed last.
     */
    @Expose
    @SerializedName(
            value = "avatar",
            alternate = {"photo_url"}
    )
    public String avatar;

    @Expose
    @SerializedName("first_name")
    public String firstName;

    @Expose
    @SerializedName("last_name")
    public String lastName;

    @Expose
    public String email;

    @Expose
    @SerializedName("cell_phone")
    public String cellPhone;

    @Expose
    @SerializedName("document_number")
    public String docNumber;

    @Expose
    @SerializedName("external_service_id")
    public String externalServiceID;

    @Expose
    public List<Car> cars;

    @Expose
    public Reputation reputation;

    @Expose
    @SerializedName("socket_channel_name")
    public String socketChannelName;

    @Expose
    @SerializedName("mercado_pago_payee")
    public MercadoPagoPayee mercadoPagoPayee;

    /**
     * Set from the "has_mercado_pago_payee_account" flag; a missing key leaves it false.
     */
    @Expose
    @SerializedName("has_mercado_pago_payee_account")
    public boolean isLinked;

    @Expose
    @SerializedName("current_service_session")
    public ServiceSession serviceSession;

    /**
     * These use boxed types, so they stay null when the server omits them and absent values can be
     * told apart from zero.
     */
    @Expose
    @SerializedName("number_of_taxi_trips_in_the_last_month")
    public Integer taxiTripsInLastMonth;

    @SerializedName("last_month_earnings")
    @Expose
    public Float lastMonthEarnings;

    /**
     * Filled from the two-weeks percentage-difference key; lastMonthEarningsIncrease is likewise
     * filled from the two-months key.
     */
    @SerializedName("last_two_weeks_earnings_percentage_difference")
    @Expose
    public Integer lastWeekEarningsIncrease;

    @SerializedName("last_two_months_earnings_percentage_difference")
    @Expose
    public Integer lastMonthEarningsIncrease;

    @SerializedName("last_week_earnings")
    @Expose
    public Float lastWeekEarnings;

    public static class DriverBuilder {
        private int id;

        private String photoURL;

        private String firstName;

        private String lastName;

        private String email;

        private boolean isLinked;

        private String docNumber;

        private String cellphone;

        private String externalServiceID;

        private List<Car> cars;

        private Reputation reputation;

        private String socketChannelName;

        private ServiceSession serviceSession;

        public Integer taxiTripsInLastMonth;

        public Float lastMonthEarnings;

        public Integer lastWeekEarningsIncrease;

        public Integer lastMonthEarningsIncrease;

        public Float lastWeekEarnings;

    }
}
