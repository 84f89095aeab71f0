/*
 * Gson TypeToken that captures WebServiceResponse<WebServiceException>, so the generic type
 * survives erasure when error bodies are parsed.
 */
package com.calnelia.bataxi.android.webservices;

import com.google.gson.reflect.TypeToken;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;

class WebServiceException$1 extends TypeToken<WebServiceResponse<WebServiceException>> {
    public WebServiceException$1() {
    }
}
