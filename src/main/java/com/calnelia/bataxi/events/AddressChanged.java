/*
 * Event published with a new Address; subscribers read its final, non-null address field.
 */
package com.calnelia.bataxi.events;

import com.calnelia.bataxi.domain.entities.Address;

import org.jetbrains.annotations.NotNull;

public class AddressChanged extends Event {
    @NotNull
    public final Address address;

    public AddressChanged(@NotNull Address address) {
        this.address = address;
    }
}
