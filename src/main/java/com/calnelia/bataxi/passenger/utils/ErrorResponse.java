/*
 * Gson model whose nested Response reads the error_message key into a private field.
 */
package com.calnelia.bataxi.passenger.utils;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    public static class Response {
        @SerializedName("error_message")
        private String errorMessage;
    }
}
