package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ServiceSession extends Entity {

    public static class ServiceSessionBuilder {
        private int id;
        private Date startedAt;
        private Date finishedAt;
        private boolean isActive;
        private String privateSocketChannelName;
        /**
         * Stored as a float, which has 24 significant bits. For magnitudes from 32 to 64 the step
         * is 2^-18, about 0.0000038 degrees or roughly 0.4 m.
         */
        private float currentPositionLatitude;
        private float currentPositionLongitude;
        private Driver driver;
        private Car car;
    }

    /**
     * Canal donde el usuario pasajero debe escuchar para cambios en la sesion actual
     * de servicio
     */
    @Expose @SerializedName("private_socket_channel_name")
    public String privateSocketChannelName;

    /**
     * true si la sesion de servicio se encuentra activa
     */
    @Expose @SerializedName("is_active")
    public boolean isActive;

    /**
     * Fecha de inicio de la sesion de servicio
     */
    @Expose @SerializedName("started_at")
    public Date startedAt;

    /**
     * Fecha donde la sesion de servicio termino
     */
    @Expose @SerializedName("finished_at")
    public Date finishedAt;

    /**
     * Posicion actual del conductor usando esta sesion de servicio
     */
    @Expose @SerializedName("current_position_latitude")
    public float currentPositionLatitude;

    /**
     * Posicion actual del conductor usando esta sesion de servicio
     */
    @Expose @SerializedName("current_position_longitude")
    public float currentPositionLongitude;

    /**
     * Datos del conductor
     */
    @Expose
    public Driver driver;

    /**
     * Datos del auto
     */
    @Expose
    public Car car;

    /**
     * Left null when the JSON carries no offer or no trip for this session.
     */
    @Expose @SerializedName("current_taxi_booking_offer")
    public TaxiBookingOffer currentTaxiBookingOffer;

    @Expose @SerializedName("current_taxi_trip")
    public TaxiTrip currentTaxiTrip;

    /**
     * Declared final, so subclasses cannot change how copies are made. Object.clone throws
     * CloneNotSupportedException if no class in the chain implements Cloneable.
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
