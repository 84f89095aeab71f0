/*
 * Gson-mapped reply holding a checkout preference id and the URL read from "init_point".
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CheckoutPreferenceId {

    @Expose
    @SerializedName("checkout_preference_id")
    public String id;

    @Expose
    @SerializedName("init_point")
    public String initUrl;

}
