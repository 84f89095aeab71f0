/*
 * Resolves the realm's authorization endpoints on a worker thread. doInBackground sends a GET to
 * uri, parses the body as JSON and builds a configuration from the discovery document. Each of the
 * three caught failures (network, bad JSON, document missing a required field) becomes an
 * AuthorizationException stored in exception, and null is returned. onPostExecute then hands both
 * values to the callback, so on success the exception is null and after a caught failure the
 * configuration is null.
 */
package baid.gcba.com.loginbaid;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.AuthorizationServiceDiscovery;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the realm's OpenID discovery document in the background and hands the configuration, or
 * the error, to the callback on the main thread. The connection comes from
 * BAIdSdk.connectionBuilder, so an http base URL (a local server) works too.
 */
public class ConfigurationRetrievalAsyncTask extends AsyncTask<Void, Void, AuthorizationServiceConfiguration> {
    public final Uri uri;
    public final AuthorizationServiceConfiguration.RetrieveConfigurationCallback callback;
    /**
     * Left null on success; set in doInBackground and read by onPostExecute, which AsyncTask runs
     * after it.
     */
    public AuthorizationException exception;

    public ConfigurationRetrievalAsyncTask(Uri uri, AuthorizationServiceConfiguration.RetrieveConfigurationCallback callback) {
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    protected AuthorizationServiceConfiguration doInBackground(Void... params) {
        // Declared outside the try so finally can close it; it stays null if connecting fails
        // before a stream is opened.
        InputStream is = null;
        try {
            HttpURLConnection conn = BAIdSdk.connectionBuilder.openConnection(uri);
            conn.setRequestMethod("GET");
            is = conn.getInputStream();
            JSONObject json = new JSONObject(UserInfoThread.readStream(is));
            return new AuthorizationServiceConfiguration(new AuthorizationServiceDiscovery(json));
        } catch (IOException ex) {
            exception = AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.NETWORK_ERROR, ex);
        } catch (JSONException ex) {
            exception = AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.JSON_DESERIALIZATION_ERROR, ex);
        } catch (AuthorizationServiceDiscovery.MissingArgumentException ex) {
            exception = AuthorizationException.fromTemplate(AuthorizationException.GeneralErrors.INVALID_DISCOVERY_DOCUMENT, ex);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    // A close failure is only logged, so it never replaces the result or error
                    // already chosen.
                    Log.e("ConfigurationRetrieval", "Failed to close discovery response stream", ex);
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(AuthorizationServiceConfiguration configuration) {
        callback.onFetchConfigurationCompleted(configuration, exception);
    }
}
