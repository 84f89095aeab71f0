/*
 * Result for a driver check that failed; it keeps the driver id, which getDriverId returns.
 */
package com.calnelia.bataxi.domain.entities;

import com.calnelia.bataxi.passenger.screens.menu.verify_driver.VerifyDriverCarController;

import org.jetbrains.annotations.NotNull;

public final class DriverInvalid extends DriverValidity {

    @NotNull
    private final String driverId;

    public DriverInvalid(@NotNull String driverId) {
        this.driverId = driverId;
    }

    /**
     * Casts the visitor to VerifyDriverCarController, so any other DriverValidityVisitor
     * implementation throws ClassCastException.
     */
    @Override
    public final void accept(@NotNull DriverValidityVisitor visitor) {
        ((VerifyDriverCarController) visitor).onDriverInvalid(this);
    }

    @NotNull
    public final String getDriverId() {
        return this.driverId;
    }
}
