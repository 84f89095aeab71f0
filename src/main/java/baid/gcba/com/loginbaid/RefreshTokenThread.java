/*
 * Trades the stored refresh token for a new access token at the configured realm's OpenID Connect
 * token endpoint, off the main thread. doInBackground loads the saved AuthState, posts a
 * refresh_token grant with the app token as client id, and passes the response to readAccessToken
 * to extract access_token. It yields null when the URL cannot be built, when no state is stored,
 * or when the request fails with an IOException.
 */
package baid.gcba.com.loginbaid;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.openid.appauth.AuthState;

public class RefreshTokenThread extends AsyncTask<Void, Void, String> {

    private static final String TAG = "RefreshTokenThread";
    /**
     * Reads the whole stream in 1024-char chunks and then parses it. A body that is not a JSON
     * object, or that has no access_token, raises an unchecked exception rather than an
     * IOException.
     */
    public static String readAccessToken(
            InputStream isJson) throws IOException {

        BufferedReader reader = new BufferedReader(new InputStreamReader(isJson));
        char[] buf = new char[1024];
        StringBuilder json = new StringBuilder();
        for (int r; (r = reader.read(buf)) != -1;) {
            json.append(buf, 0, r);
        }

        String accessToken = JsonParser.parseString(json.toString()).getAsJsonObject().get("access_token").getAsString();

        return accessToken;
    }
    @Override
    protected String doInBackground(Void... args) {
        URL userInfoEndpoint;
        try {
            userInfoEndpoint = new URL(BAIdSdk.getBaseUrl() + String.format("auth/realms/%s/protocol/openid-connect/token", BAIdSdk.getRealm()));
        } catch (MalformedURLException urlEx) {
            Log.e("RefreshTokenThread", "Failed to construct user info endpoint URL", urlEx);
            return null;
        }

        String accessToken = null;
        Sesion sesion = new Sesion();
        // getAuthState is static, so this reads preferences a second time instead of using the
        // value the Sesion constructor stored.
        AuthState authState = sesion.getAuthState();

        if(authState==null){
            return accessToken;
        }

        InputStream responseStream = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) userInfoEndpoint.openConnection();

            conn.setRequestMethod("POST");
            conn.setDoOutput(true);

            String bodyString = "grant_type=refresh_token&client_id=" + BAIdSdk.getAppToken() + "&refresh_token=" + authState.getRefreshToken();

            byte[] postData = bodyString.getBytes(StandardCharsets.UTF_8);
            int postDataLength = postData.length;

            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("charset", "utf-8");
            // Content-Length is the UTF-8 byte count, which matches the bytes written below, not
            // the string length.
            conn.setRequestProperty("Content-Length", Integer.toString(postDataLength));

            // Closing the output stream finishes sending the body before the response is
            // requested.
            try(DataOutputStream wr = new DataOutputStream( conn.getOutputStream())) {
                wr.write(postData);
            }

            // getInputStream throws IOException for HTTP error statuses, so a rejected refresh
            // ends in the catch and returns null.
            responseStream = conn.getInputStream();

            accessToken = readAccessToken(responseStream);
        } catch (IOException ioEx) {
            Log.e(TAG, "Network error when querying userinfo endpoint", ioEx);
        } finally {
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException ioEx) {
                    Log.e("", "Failed to close userinfo response stream", ioEx);
                }
            }
        }
        return accessToken;
    }
}
