/*
 * Result for a driver check that succeeded; it carries the Driver, which getDriver returns.
 */
package com.calnelia.bataxi.domain.entities;

import com.calnelia.bataxi.passenger.screens.menu.verify_driver.VerifyDriverCarController;

import org.jetbrains.annotations.NotNull;

public final class DriverValid extends DriverValidity {

    @NotNull
    private final Driver driver;

    public DriverValid(@NotNull Driver driver) {
        this.driver = driver;
    }

    /**
     * The visitor must be a VerifyDriverCarController, because accept casts it and calls
     * onDriverValid.
     */
    @Override
    public final void accept(@NotNull DriverValidityVisitor visitor) {
        ((VerifyDriverCarController) visitor).onDriverValid(this);
    }

    @NotNull
    public final Driver getDriver() {
        return this.driver;
    }

}
