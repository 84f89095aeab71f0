/*
 * Error reply from the web service as a throwable. Gson fills error and error_message, but the
 * Exception's own message stays unset because no super constructor receives either value.
 */
package com.calnelia.bataxi.android.webservices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class WebServiceException extends Exception {

    @Expose
    @SerializedName("error")
    @NotNull
    public String error;

    @Expose
    @SerializedName("error_message")
    @NotNull
    public String errorMessage;

}
