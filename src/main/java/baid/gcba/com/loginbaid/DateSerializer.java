/*
 * Writes a Date to JSON as a zero-padded year-month-day string, the form that Date.parse reads
 * back.
 */
package baid.gcba.com.loginbaid;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Objects;

class DateSerializer implements JsonSerializer {
    public DateSerializer() {
        super();
    }

    @Override
    public final JsonElement serialize(Object object, Type typeOfSrc, JsonSerializationContext context) {
        Date date = (Date)object;
        Objects.requireNonNull(date);
        // Locale.US keeps the digits ASCII, so Date(5, 3, 2001) becomes "2001-03-05".
        String format = String.format(Locale.US, "%04d-%02d-%02d", date.year, date.month, date.day);
        return new JsonPrimitive(format);
    }
}
