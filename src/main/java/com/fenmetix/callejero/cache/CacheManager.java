package com.fenmetix.callejero.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenmetix.callejero.model.AddressLocation;
import com.fenmetix.callejero.model.StandardizedAddress;
import com.fenmetix.callejero.ui.GcbaUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the recent searches on the device: one JSON text {"searchs":[address, ...]} under
 * "_SEARCHS_" in the callejero SharedPreferences.
 */
public class CacheManager {

    public static final String SEARCHES_KEY = "_SEARCHS_";

    public final SharedPreferences preferences;

    public CacheManager(Context context) {
        this.preferences = context.getSharedPreferences("callejero", Context.MODE_PRIVATE);
    }

    /**
     * The recent searches. The first time an empty list is stored, so the text under "_SEARCHS_" is
     * always JSON. Null when the stored text cannot be read.
     */
    public JSONObject getSearches() {
        if (!preferences.contains(SEARCHES_KEY)) {
            saveSearches("{\"searchs\":[]}");
        }
        try {
            return new JSONObject(preferences.getString(SEARCHES_KEY, ""));
        } catch (JSONException e) {
            return null;
        }
    }

    public void saveSearches(String searches) {
        preferences.edit().putString(SEARCHES_KEY, searches).apply();
    }

    /**
     * The address as a cache entry; null when it cannot be written.
     */
    public JSONObject toJson(StandardizedAddress address) {
        try {
            JSONObject json = new JSONObject();
            json.put("address", address.getAddress());
            json.put("name", address.isPlace() ? address.getName() : null);
            json.put("street_name", address.getStreetName());
            json.put("cross_street_name", address.getCrossStreetName());
            json.put("street_code", address.getStreetCode());
            json.put("district", address.getDistrict());
            json.put("type", address.getType());
            if (address.getCoordinates() != null) {
                json.put("x", address.getCoordinates().getX());
                json.put("y", address.getCoordinates().getY());
            }
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The address of a cache entry; missing keys give empty texts and 0 coordinates.
     */
    public StandardizedAddress fromJson(JSONObject json) {
        StandardizedAddress address = new StandardizedAddress();
        address.setAddress(GcbaUtils.getString(json, "address"));
        address.setName(GcbaUtils.getString(json, "name"));
        address.setStreetName(GcbaUtils.getString(json, "street_name"));
        address.setCrossStreetName(GcbaUtils.getString(json, "cross_street_name"));
        address.setStreetCode(GcbaUtils.getInteger(json, "street_code"));
        address.setDistrict(GcbaUtils.getString(json, "district"));
        address.setType(GcbaUtils.getString(json, "type"));
        AddressLocation coordinates = new AddressLocation();
        coordinates.setLongitude(GcbaUtils.getDouble(json, "x"));
        coordinates.setLatitude(GcbaUtils.getDouble(json, "y"));
        address.setCoordinates(coordinates);
        return address;
    }
}
