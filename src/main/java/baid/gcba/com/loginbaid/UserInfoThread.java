/*
 * Fetches the OpenID Connect userinfo document for the configured realm off the main thread,
 * sending the first argument as a bearer token. The raw response body is both returned and handed
 * to an optional callback. Failures are logged and reported through the callback's onError.
 */
package baid.gcba.com.loginbaid;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UserInfoThread extends AsyncTask<String, Void, String> {

    /**
     * Collects the whole stream as text in 1024-char chunks without parsing it.
     */
    public static String readStream(
            InputStream is) throws IOException {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        char[] buf = new char[1024];
        StringBuilder builder = new StringBuilder();
        for (int r; (r = reader.read(buf)) != -1; ) {
            builder.append(buf, 0, r);
        }
        return builder.toString();
    }

    /**
     * Set this before execute to receive results; when it is null, outcomes are only logged.
     * doInBackground calls its methods, so they run on the background thread.
     */
    public BAIdCallback callback;


    @Override
    protected String doInBackground(String... tokens) {

        URL userInfoEndpoint = null;
        try {
            userInfoEndpoint = new URL(BAIdSdk.getBaseUrl() + String.format("auth/realms/%s/protocol/openid-connect/userinfo", BAIdSdk.getRealm()));
        } catch (MalformedURLException urlEx) {
            Log.e("UserInfoThread", "Failed to construct user info endpoint URL", urlEx);
            if (this.callback != null) {
                this.callback.onError(new BAIdException(urlEx.getMessage()));
            }
            return null;
        }
        String userInfo = null;
        InputStream responseStream = null;
        Sesion sesion = new Sesion();
        try {
            HttpURLConnection conn = (HttpURLConnection) userInfoEndpoint.openConnection();

            conn.setRequestProperty("Authorization", "Bearer " + tokens[0]);
            conn.setInstanceFollowRedirects(false);

            // HTTP error statuses make getInputStream throw IOException, which routes them to
            // onError.
            responseStream = conn.getInputStream();

            userInfo = readStream(responseStream);

            if (this.callback != null) {
                this.callback.onSuccess(userInfo);
            }

        } catch (IOException ioEx) {
            Log.e("UserInfoThread", "Network error when querying userinfo endpoint", ioEx);
            if (this.callback != null) {
                this.callback.onError(new BAIdException(ioEx.getMessage()));
            }
        } finally {
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException ioEx) {
                    Log.e("", "Failed to close userinfo response stream", ioEx);
                    // A failed close reports onError even after onSuccess has already been
                    // delivered, so a callback may receive both.
                    if (this.callback != null) {
                        this.callback.onError(new BAIdException(ioEx.getMessage()));
                    }
                }
            }
        }
        return userInfo;
    }
}
