package com.fenmetix.callejero.model.places;

import com.fenmetix.callejero.model.AddressLocation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of EPOK "getObjectContent" for one place: its normalized address, its centroid in the
 * city's GKBA projection ("POINT(x y)") and its content rows.
 */
public class PlacesObjectContent {

    @SerializedName("id")
    private String id;
    @SerializedName("direccionNormalizada")
    private String address;
    @SerializedName("ubicacion")
    private Location location;
    @SerializedName("contenido")
    private List<Content> contents;
    /** The centroid converted to longitude and latitude; set after the conversion. */
    private transient AddressLocation coordinates;

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The value of the "nombre" content row.
     */
    public String getName() {
        for (Content content : contents) {
            if ("nombre".equals(content.nameId)) {
                return content.value;
            }
        }
        return null;
    }

    /**
     * The centroid's GKBA x and y, read from "POINT(x y)".
     */
    public double[] getCentroid() {
        String point = location.centroid;
        String[] parts = point.substring(point.indexOf('(') + 1, point.indexOf(')')).trim().split("\\s+");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    public AddressLocation getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(AddressLocation coordinates) {
        this.coordinates = coordinates;
    }

    static class Location {
        @SerializedName("centroide")
        String centroid;
    }

    static class Content {
        @SerializedName("nombreId")
        String nameId;
        @SerializedName("valor")
        String value;
    }
}
