package com.calnelia.bataxi.domain.entities;

/** Which end of the trip an address is for: the origin (FROM) or the destination (TO). */
public enum DirectionEnum {
    FROM,
    TO;

    public boolean isFrom() {
        return this == FROM;
    }
}
