/*
 * Named tag; TaxiTrip compares its id with TripTag ids.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;

public final class Tag extends Entity {

    @Expose
    public String name;

}
