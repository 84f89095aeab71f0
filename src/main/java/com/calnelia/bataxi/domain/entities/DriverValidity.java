/*
 * Base for driver-check results; each subclass dispatches itself to a controller through accept.
 */
package com.calnelia.bataxi.domain.entities;

import org.jetbrains.annotations.NotNull;

abstract public class DriverValidity {
    abstract public void accept(@NotNull DriverValidityVisitor visitor);
}
