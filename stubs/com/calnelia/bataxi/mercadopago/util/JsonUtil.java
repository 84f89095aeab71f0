// Stand-in for util.JsonUtil of the MercadoPago SDK that the app carries repackaged (no artifact
// exists): the SDK's one JSON converter, over Gson.
package com.calnelia.bataxi.mercadopago.util;

import com.google.gson.Gson;

public final class JsonUtil {

    private static final JsonUtil INSTANCE = new JsonUtil();

    private final Gson gson = new Gson();

    public static JsonUtil getInstance() {
        return INSTANCE;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
