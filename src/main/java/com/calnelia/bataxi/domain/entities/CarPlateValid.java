/*
 * Result for a plate that matched a car; it carries that Car for the controller's onCarPlateValid
 * callback.
 */
package com.calnelia.bataxi.domain.entities;

import com.calnelia.bataxi.passenger.screens.menu.verify_driver.VerifyDriverCarController;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CarPlateValid extends CarPlateValidity {

    @Nullable
    private final Car car;

    public CarPlateValid(@NotNull Car car) {
        this.car = car;
    }

    /**
     * Casts the visitor to VerifyDriverCarController, so any other visitor implementation fails
     * with ClassCastException.
     */
    @Override
    public final void accept(@NotNull CarPlateValidityVisitor visitor) {
        ((VerifyDriverCarController) visitor).onCarPlateValid(this);
    }

    @Nullable
    public final Car getCar() {
        return this.car;
    }
}
