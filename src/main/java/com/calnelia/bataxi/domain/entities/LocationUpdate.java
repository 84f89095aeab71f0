/*
 * Gson-mapped location report: a position plus the route read from
 * "current_picking_passenger_route".
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationUpdate {
    @Expose
    public LatLng location;

    @Expose
    @SerializedName("current_picking_passenger_route")
    public Route route;
}
