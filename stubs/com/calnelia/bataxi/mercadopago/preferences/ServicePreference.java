// Stand-in for preferences.ServicePreference of the repackaged MercadoPago SDK (no artifact exists):
// the merchant's own server (base URL and the query values sent with each call).
package com.calnelia.bataxi.mercadopago.preferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ServicePreference {

    public final String baseUrl;
    public final Map<String, String> query;

    ServicePreference(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.query = Collections.unmodifiableMap(new HashMap<>(builder.query));
    }

    public static class Builder {
        String baseUrl;
        final Map<String, String> query = new HashMap<>();

        public Builder setService(String baseUrl, Map<String, String> query) {
            this.baseUrl = baseUrl;
            this.query.putAll(query);
            return this;
        }

        public ServicePreference build() {
            return new ServicePreference(this);
        }
    }
}
