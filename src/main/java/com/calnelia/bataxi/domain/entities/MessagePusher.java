/*
 * Wrapper for a payload whose "message" key holds a Message.
 */
package com.calnelia.bataxi.domain.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessagePusher {

    @Expose
    @SerializedName("message")
    public Message message;
}
