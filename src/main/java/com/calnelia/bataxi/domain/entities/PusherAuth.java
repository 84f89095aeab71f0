/*
 * Holds the auth string read from the JSON key auth.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PusherAuth {

    @Expose @SerializedName("auth")
    public String auth;

}
