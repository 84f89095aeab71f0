/*
 * Value object pairing a latitude and longitude with a non-null address string; all three are
 * final and set only by the constructor.
 */
package com.calnelia.bataxi.domain.entities;

import org.jetbrains.annotations.NotNull;

public final class StandarizedAddress {

    public final double latitude;
    public final double longitude;
    @NotNull
    public final String address;

    public StandarizedAddress(double latitude, double longitude, @NotNull String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

}
