/*
 * Street address with coordinates, read and written as JSON through Gson. Two addresses are equal
 * when text, latitude and longitude match exactly; cross streets and isFromCABA take no part in
 * equals or hashCode. AddressBuilder starts from empty text at 0.0, 0.0 with isFromCABA true. It
 * has no setters for the cross streets, so every address it builds has null for both.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Address {

    @Expose
    public final String text;

    @Expose
    public final double latitude;

    @Expose
    public final double longitude;

    /**
     * Read from and written to the JSON key "nearest_corner", not "cross_street_1".
     */
    @Expose
    @SerializedName("nearest_corner")
    @Nullable
    private final String crossStreet1;

    @Expose
    @SerializedName("cross_street_2")
    @Nullable
    private final String crossStreet2;

    @Expose
    public final boolean isFromCABA;

    public Address(@NotNull String text,
                   @NotNull double latitude,
                   @NotNull double longitude,
                   boolean isFromCABA) {
        // Delegates with both cross streets set to null.
        this(text, latitude, longitude, null, null, isFromCABA);
    }

    public Address(@NotNull String text,
                   @NotNull double latitude,
                   @NotNull double longitude,
                   @Nullable String crossStreet1,
                   @Nullable String crossStreet2,
                   boolean isFromCABA) {
        this.text = text;
        this.latitude = latitude;
        this.longitude = longitude;

        this.crossStreet1 = crossStreet1;
        this.crossStreet2 = crossStreet2;

        this.isFromCABA = isFromCABA;
    }

    @Override
    public final boolean equals(Object obj) {
        // Coordinates are compared with ==, so two addresses with the same text at latitude
        // -34.6037 and -34.60370001 are not equal.
        return obj != null
                && obj instanceof Address
                && this.text.equals(((Address) obj).text)
                && this.latitude == ((Address) obj).latitude
                && this.longitude == ((Address) obj).longitude;
    }

    @Override
    public final int hashCode() {
        // Adding 0.0 turns -0.0 into 0.0 so that coordinates equal under == hash alike.
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + Double.valueOf(latitude + 0.0).hashCode();
        result = 31 * result + Double.valueOf(longitude + 0.0).hashCode();
        return result;
    }

    public static class AddressBuilder {
        private String text;
        private double latitude;
        private double longitude;
        private String crossStreet1;
        private String crossStreet2;
        private boolean isFromCABA;

        public AddressBuilder() {
            this.text = "";
            this.latitude = 0.0;
            this.longitude = 0.0;
            this.isFromCABA = true;
        }

        public final AddressBuilder setText(String text) {
            this.text = text;
            return this;
        }
        public final AddressBuilder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }
        public final AddressBuilder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        @SuppressWarnings("unused")
        public final AddressBuilder setFromCABA(boolean fromCABA) {
            isFromCABA = fromCABA;
            return this;
        }

        /**
         * Each call creates a new Address from the builder's current values, so one builder can
         * produce several addresses.
         */
        public final Address build() {
            return new Address(this.text, latitude, longitude, crossStreet1, crossStreet2, isFromCABA);
        }
    }
}
