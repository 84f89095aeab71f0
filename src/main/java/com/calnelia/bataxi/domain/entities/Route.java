/*
 * Route with an encoded path string, read from encoded_path, and a long duration.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Route {

    @Expose @SerializedName("encoded_path")
    public String encodedPath;

    @Expose
    public long duration;

}
