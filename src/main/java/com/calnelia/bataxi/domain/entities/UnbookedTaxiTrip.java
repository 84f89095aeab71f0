/*
 * Trip taken without a prior booking, with its driver, passenger, status string and bill.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;

public final class UnbookedTaxiTrip extends Entity {

    @Expose
    public Driver driver;

    @Expose
    public Passenger passenger;

    @Expose
    public String status;

    @Expose
    public Bill bill;

}
