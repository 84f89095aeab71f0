package com.fenmetix.callejero.model;

import java.io.Serializable;

/**
 * A point as USIG gives it in "coordenadas": x is the longitude and y the latitude (WGS84).
 */
public class AddressLocation implements Serializable {

    private double x;
    private double y;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setLongitude(double longitude) {
        this.x = longitude;
    }

    public void setLatitude(double latitude) {
        this.y = latitude;
    }
}
