/*
 * Origin, destination and an optional estimation for a taxi request, fixed at construction.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaxiRequestInfo {

    @Expose @NotNull
    public final Address fromAddress;

    @Expose @NotNull
    public final Address toAddress;

    @Expose @Nullable
    public final TripEstimation estimation;

    /**
     * Unlike the other fields it is neither exposed nor final, and it is false unless a caller
     * sets it.
     */
    public boolean comesFromDeepLink = false;

    public TaxiRequestInfo(@NotNull Address fromAddress, @NotNull Address toAddress, @Nullable TripEstimation estimation) {
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.estimation = estimation;
    }

}
