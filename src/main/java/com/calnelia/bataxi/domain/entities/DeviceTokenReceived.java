/*
 * Event carrying a device token, read by Gson from the key "device_token".
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calnelia.bataxi.events.Event;

public class DeviceTokenReceived extends Event {

    @Expose
    @SerializedName("device_token")
    public String token;

}
