package baid.gcba.com.loginbaid;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

class DateDeserializer implements JsonDeserializer<Date> {
    public DateDeserializer() {
        super();
    }

    @Override
    public final Object a(JsonElement json) {
        return Date.parse(json.c());
    }
}
