/*
 * Event carrying a selected StandarizedAddress together with a DirectionEnum value; both fields
 * are final and set once in the constructor, so subscribers can't reassign them.
 */
package com.calnelia.bataxi.events;

import com.calnelia.bataxi.domain.entities.DirectionEnum;
import com.calnelia.bataxi.domain.entities.StandarizedAddress;

import org.jetbrains.annotations.NotNull;

public class CallejeroAddressSelected extends Event {
    public final StandarizedAddress address;

    public final @NotNull DirectionEnum direction;

    public CallejeroAddressSelected(@NotNull StandarizedAddress address, @NotNull DirectionEnum direction) {
        this.address = address;
        this.direction = direction;
    }
}
