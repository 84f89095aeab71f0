/*
 * Result for a licence plate that did not validate; it keeps the rejected plate text, which
 * getCarPlate returns.
 */
package com.calnelia.bataxi.domain.entities;

import com.calnelia.bataxi.passenger.screens.menu.verify_driver.VerifyDriverCarController;

import org.jetbrains.annotations.NotNull;

public final class CarPlateInvalid extends CarPlateValidity {

    @NotNull
    private final String invalidCarPlate;

    public CarPlateInvalid(@NotNull String invalidCarPlate) {
        this.invalidCarPlate = invalidCarPlate;
    }

    /**
     * The visitor is cast to VerifyDriverCarController, so passing any other
     * CarPlateValidityVisitor throws ClassCastException.
     */
    @Override
    public final void accept(@NotNull CarPlateValidityVisitor visitor) {
        ((VerifyDriverCarController) visitor).onCarPlateInvalid(this);
    }

    @NotNull
    public final String getCarPlate() {
        return this.invalidCarPlate;
    }
}
