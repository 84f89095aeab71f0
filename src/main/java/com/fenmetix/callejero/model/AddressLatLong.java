package com.fenmetix.callejero.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of USIG "convertir_coordenadas" with output=lonlat, e.g.
 * {"tipo_resultado":"Ok","resultado":{"x":"-58.463300","y":"-34.629269"}}.
 */
public class AddressLatLong {

    @SerializedName("resultado")
    private AddressLocation result;

    /**
     * The converted point: x is the longitude, y the latitude.
     */
    public AddressLocation getResult() {
        return result;
    }
}
