/*
 * Complaint about a taxi trip, built through ClaimBuilder and serialised with Gson as "reason" and
 * "message". The builder starts with the description "default" and trip id 0. The Claim
 * constructor copies the three values through the builder's static getters.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calnelia.bataxi.utils.StringUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Claim {
    @Expose
    @SerializedName("reason")
    @NotNull
    private final String claimReason;

    @Expose
    @SerializedName("message")
    @Nullable
    private final String claimDescription;

    private final int taxiTripID;

    public Claim(ClaimBuilder builder) {
        // If setClaimReason was never called, this value is null.
        this.claimReason = ClaimBuilder.getClaimReason(builder);
        this.claimDescription = ClaimBuilder.getClaimDescription(builder);
        this.taxiTripID = ClaimBuilder.getTaxiTripID(builder);
    }

    public final int getTaxiTripID() {
        return taxiTripID;
    }

    public static class ClaimBuilder {
        @Expose
        private String claimReason;

        @Expose
        private int taxiTripID;

        @Expose
        private String claimDescription = "default";

        public final ClaimBuilder setClaimReason(@NotNull String reason) {
            this.claimReason = reason;
            return this;
        }

        public final ClaimBuilder setTaxiTripID(int taxiTripID) {
            this.taxiTripID = taxiTripID;
            return this;
        }

        public final ClaimBuilder setClaimDescription(String claimDescription) {
            // Arguments that StringUtils.isEmpty reports as empty keep the current value, so
            // setClaimDescription("") on a fresh builder leaves "default".
            if (!StringUtils.isEmpty(claimDescription)) {
                this.claimDescription = claimDescription;
            }
            return this;
        }

        public static String getClaimReason(ClaimBuilder builder) {
            return builder.claimReason;
        }

        public static int getTaxiTripID(ClaimBuilder builder) {
            return builder.taxiTripID;
        }

        public static String getClaimDescription(ClaimBuilder builder) {
            return builder.claimDescription;
        }

    }

}
