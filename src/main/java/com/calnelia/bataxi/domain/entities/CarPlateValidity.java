/*
 * Base for plate-check results; each subclass dispatches itself to a controller through accept.
 */
package com.calnelia.bataxi.domain.entities;

import org.jetbrains.annotations.NotNull;

abstract public class CarPlateValidity {
    abstract public void accept(@NotNull CarPlateValidityVisitor visitor);
}
