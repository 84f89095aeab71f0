/*
 * Gson-mapped vehicle record with plate, owner, agency, licence and inspection dates, plus its
 * drivers and tags. Its id and equality come from Entity, so two Car objects with the same id are
 * equal whatever their other fields hold.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Car extends Entity {

    @Expose
    public String name;

    @Expose
    public int year;

    @Expose
    @SerializedName("license_plate")
    public String licensePlate;

    /**
     * The owner identifiers are Strings here, unlike the int id inherited from Entity.
     */
    @Expose
    @SerializedName("owner_name")
    public String ownerName;

    @Expose
    @SerializedName("owner_id")
    public String ownerId;

    @Expose
    @SerializedName("owner_avatar")
    public String ownerAvatar;

    @Expose
    @SerializedName("agency_name")
    public String agencyName;

    /**
     * This is an int, so a missing "license_number" key leaves 0 rather than null.
     */
    @Expose
    @SerializedName("license_number")
    public int licenseNumber;

    @Expose
    @SerializedName("license_expiration_date")
    public Date licenseExpirationDate;

    @Expose
    @SerializedName("vtv_expiration_date")
    public Date vtvExpirationDate;

    @Expose
    public List<Driver> drivers;

    @Expose
    public List<Tag> tags;

    public static class CarBuilder {

        private int id;

        private String name;

        private int year;

        private String licensePlate;

        private String ownerName;

        private String ownerId;

        private String ownerAvatar;

        private String agencyName;

        private int licenseNumber;

        private Date licenseExpirationDate;

        private Date vtvExpirationDate;

        private List<Driver> drivers;
    }
}
