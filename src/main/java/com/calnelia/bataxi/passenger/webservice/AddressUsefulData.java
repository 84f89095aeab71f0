/*
 * Gson model of an address's administrative zones, with each field bound to a Spanish JSON key
 * through @SerializedName and @Expose. Only the neighborhood has a getter, so every other field is
 * read only through Gson. A key that is missing from the JSON leaves its field null.
 */
package com.calnelia.bataxi.passenger.webservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressUsefulData {

    @SerializedName("comuna")
    @Expose
    private String commune;
    @SerializedName("barrio")
    @Expose
    private String neighborhood;
    @SerializedName("area_hospitalaria")
    @Expose
    private String hospitalArea;
    @SerializedName("distrito_economico")
    @Expose
    private String economicDistrict;
    @SerializedName("distrito_escolar")
    @Expose
    private String schoolDistrict;
    @SerializedName("region_sanitaria")
    @Expose
    private String healthRegion;
    @SerializedName("codigo_de_planeamiento_urbano")
    @Expose
    private String urbanPlanningCode;
    @SerializedName("seccion_catastral")
    @Expose
    private String cadastralSection;
    @SerializedName("cuenca")
    @Expose
    private String basin;
    @SerializedName("comisaria")
    @Expose
    private String policeStation;
    @SerializedName("localidad_amba")
    @Expose
    private String ambaLocality;
    @SerializedName("partido_amba")
    @Expose
    private String amba;


    public final String getNeighborhood() {
        return this.neighborhood;
    }
}
