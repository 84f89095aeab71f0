package com.fenmetix.callejero;

/**
 * Options of the address search screen; each one travels as the Intent extra named beside it.
 */
public class CallejeroOptions {

    /** "_SHOW_ADDRESS_FROM_CABA_": only addresses of the city. */
    public boolean showAddressFromCaba;
    /** "_SHOW_PIN_": a last row to pick the point on the map. */
    public boolean showPin;
    /** "_SHOW_LABEL_": the label that returns the typed text as the current location. */
    public boolean showLabel;
    /** "_SHOW_PLACES_": places are searched beside addresses. */
    public boolean showPlaces;
}
