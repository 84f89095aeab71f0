/*
 * Gson model of a geocoded address with Spanish JSON keys, including nested coordinates. isInCaba
 * decides whether the address lies in the capital from the district name alone.
 */
package com.calnelia.bataxi.passenger.webservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeolocationAddress {

    @SerializedName("nombre_calle")
    @Expose
    public String streetName;
    @SerializedName("altura")
    @Expose
    public Integer streetHeight;
    @SerializedName("cod_calle")
    @Expose
    public String streetCode;
    @SerializedName("direccion")
    @Expose
    public String address;
    @SerializedName("cod_partido")
    @Expose
    public String district;
    @SerializedName("nombre_partido")
    @Expose
    public String districtName;
    @SerializedName("cod_calle_cruce")
    @Expose
    public String crossStreetCode;
    @SerializedName("nombre_calle_cruce")
    @Expose
    public String crossStreetName;
    @SerializedName("nombre_localidad")
    @Expose
    public String localityName;
    @SerializedName("coordenadas")
    @Expose
    public Coordinates coordinates;

    public final boolean isInCaba() {
        String districtName = this.districtName;
        // A missing district name counts as inside; otherwise the name is lowercased in the
        // default locale and compared, so "CABA" or "Caba" both give true.
        return districtName == null || districtName.toLowerCase().equals("caba");
    }
}
