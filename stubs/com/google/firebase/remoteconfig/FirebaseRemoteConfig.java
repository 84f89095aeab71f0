// Stand-in for FirebaseRemoteConfig of com.google.firebase:firebase-config (no registry serves it).
// A fetch reads the source that the system property "bataxi.remoteconfig" names: a JSON file path or
// an http(s) URL answering a flat JSON object ({"key": value, ...}). Without the property a fetch finds
// no values, so the defaults stay in force. Activated values win over the defaults in getString/getBoolean
// and are kept in the app's preferences, so a later start of the app begins with them.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    /** System property naming where a fetch reads the values: a file path or an http(s) URL. */
    public static final String SOURCE_PROPERTY = "bataxi.remoteconfig";

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE_VALUES = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final SharedPreferences preferences;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, String> active = new ConcurrentHashMap<>();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    // The values of the last fetch and when it ran; null until a fetch succeeds.
    private Map<String, String> fetched;
    private long fetchedAtMillis;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        this.preferences = app.getApplicationContext().getSharedPreferences("com.google.firebase.remoteconfig", Context.MODE_PRIVATE);
        try {
            active.putAll(toMap(preferences.getString("activated", "{}")));
        } catch (JSONException e) {
            Log.w(TAG, "Stored activated values unreadable", e);
        }
    }

    /** The instance of the default FirebaseApp; throws like FirebaseApp.getInstance when there is none. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Each default is kept as the text of its value. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches (or, within the minimum fetch interval, reuses the last fetch) and activates the values.
     * The task yields true when the activated values changed; it fails when the source can't be read.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> activate(fetch()));
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return TRUE_VALUES.matcher(getString(key)).matches();
    }

    private synchronized Map<String, String> fetch() throws FirebaseException {
        long now = System.currentTimeMillis();
        if (fetched != null && now - fetchedAtMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
            return fetched;
        }
        String source = System.getProperty(SOURCE_PROPERTY);
        Map<String, String> values = new HashMap<>();
        if (source != null && !source.isEmpty()) {
            try {
                values = toMap(read(source));
            } catch (Exception e) {
                throw new FirebaseException("Remote config fetch from " + source + " failed: " + e.getMessage(), e);
            }
        }
        Log.d(TAG, "Fetched " + values.size() + " values" + (source == null ? " (no source set)" : " from " + source));
        fetched = values;
        fetchedAtMillis = now;
        return values;
    }

    private synchronized boolean activate(Map<String, String> values) {
        if (values.equals(active)) {
            return false;
        }
        active.clear();
        active.putAll(values);
        preferences.edit().putString("activated", new JSONObject(values).toString()).apply();
        return true;
    }

    private static Map<String, String> toMap(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        return values;
    }

    private static String read(String source) throws Exception {
        InputStream in;
        HttpURLConnection connection = null;
        if (source.startsWith("http://") || source.startsWith("https://")) {
            connection = (HttpURLConnection) new URL(source).openConnection();
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new FirebaseException("HTTP " + status);
            }
            in = connection.getInputStream();
        } else {
            in = new FileInputStream(source);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
