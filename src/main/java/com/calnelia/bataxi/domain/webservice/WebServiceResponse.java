package com.calnelia.bataxi.domain.webservice;

import com.google.gson.annotations.Expose;

/**
 * Generic wrapper of a web service response
 */

public final class WebServiceResponse<T> {
    @Expose
    public T response;

    /**
     * response stays null until assigned, so readers must handle null.
     */
    public WebServiceResponse() {
        response = null;
    }
}
