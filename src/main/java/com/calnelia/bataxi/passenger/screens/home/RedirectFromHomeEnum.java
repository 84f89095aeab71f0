/*
 * A single redirect target from the home screen, carrying the label "TripConfirmation" in a
 * public, mutable field.
 */
package com.calnelia.bataxi.passenger.screens.home;

public enum RedirectFromHomeEnum {
    REDIRECT_TO_TRIP_CONFIRMATION ("TripConfirmation");

    public String name;

    RedirectFromHomeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
