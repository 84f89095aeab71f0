/*
 * Lets Gson read a Date from a JSON string in year-month-day form by passing the text to
 * Date.parse.
 */
package baid.gcba.com.loginbaid;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

class DateDeserializer implements JsonDeserializer<Date> {
    public DateDeserializer() {
        super();
    }

    @Override
    public final Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return Date.parse(json.getAsString());
    }
}
