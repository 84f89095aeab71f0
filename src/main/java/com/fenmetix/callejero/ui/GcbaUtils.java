/*
 * Reads typed values from an org.json object by key without throwing. A missing key or a value
 * that can't be converted is logged as a warning, and a fallback for that type is returned
 * instead.
 */
package com.fenmetix.callejero.ui;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GcbaUtils {
    public static Integer getInteger(JSONObject json, String key) {
        // The fallback is null, so a caller that unboxes the result must check for it first.
        Integer output = null;
        try {
            if ( json.has(key) )
                output = json.getInt(key);
            else
                Log.w("parser", "en el json no se encontro Key " + key);
        } catch (JSONException e) {
            Log.w("parser", "fallo al buscar Key " + key);
        }
        return output;
    }

    public static String getString(JSONObject json, String key) {
        // The fallback is the empty string.
        String output = "";
        try {
            if ( json.has(key) )
                output = json.getString(key);
            else
                Log.w("parser", "en el json no se encontro Key " + key);
        } catch (JSONException e) {
            Log.w("parser", "fallo al buscar Key " + key);
        }
        return output;
    }

    public static Double getDouble(JSONObject json, String key) {
        // The fallback is 0.0, which looks the same as a stored zero.
        Double output = 0d;
        try {
            if ( json.has(key) )
                output = json.getDouble(key);
            else
                Log.w("parser", "en el json no se encontro Key " + key);
        } catch (JSONException e) {
            Log.w("parser", "fallo al buscar Key " + key);
        }
        return output;
    }
}
