/*
 * Gson model of a street-position lookup with Spanish JSON keys. Every value arrives as a String,
 * including the door coordinates and the meters to the corner, so callers must parse any numbers
 * themselves; absent keys stay null.
 */
package com.calnelia.bataxi.passenger.webservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeolocationResponse {

    @SerializedName("calle_alturas")
    @Expose
    public String streetHeight;
    @SerializedName("altura_par")
    @Expose
    public String pairHeight;
    @SerializedName("altura_impar")
    @Expose
    public String impairHeight;
    @SerializedName("puerta")
    @Expose
    public String door;
    @SerializedName("puerta_x")
    @Expose
    public String doorX;
    @SerializedName("puerta_y")
    @Expose
    public String doorY;
    @SerializedName("metros_a_esquina")
    @Expose
    public String metersToCorner;
    @SerializedName("esquina")
    @Expose
    public String corner;
    @SerializedName("parcela")
    @Expose
    public String parcel;

}
