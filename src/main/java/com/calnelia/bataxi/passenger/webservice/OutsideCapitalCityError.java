/*
 * Checked exception with a fixed Spanish message saying the origin address must lie inside Capital
 * Federal.
 */
package com.calnelia.bataxi.passenger.webservice;

public class OutsideCapitalCityError extends Exception {
    public OutsideCapitalCityError() {
        super("La dirección de origen debe encontrarse dentro de Capital Federal");
    }
}
