/*
 * Calls finishWithResult from the background thread itself. It reports ERROR when the endpoint URL
 * is malformed or any I/O step throws, and OK once the response stream opens. The refresh token it
 * sends comes from a freshly loaded Sesion, and the client ID comes from BAIdSdk.getAppToken.
 */
package baid.gcba.com.loginbaid.logout;

import android.os.AsyncTask;
import android.util.Log;

import baid.gcba.com.loginbaid.BAIdSdk;
import baid.gcba.com.loginbaid.Sesion;
import baid.gcba.com.loginbaid.login.RequestResult;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.openid.appauth.AuthState;

/**
 * Ends the server session by posting the refresh token to the realm's logout endpoint.
 */
class LogoutEndpointTask extends AsyncTask<String, Void, Void> {
    public final LogoutEndpointAction outer;

    @Override
    public final Void doInBackground(String... tokens) {
        InputStream in = null;
        URL logoutEndpoint = null;
        try {
            // The endpoint is built the same way as the discovery URI. For example, realm demo
            // gives base + auth/realms/demo/protocol/openid-connect/logout.
            logoutEndpoint = new URL(BAIdSdk.getBaseUrl() + String.format("auth/realms/%s/protocol/openid-connect/logout", BAIdSdk.getRealm()));
        } catch (MalformedURLException ex) {
            this.outer.activity.finishWithResult(RequestResult.ERROR.toRequestResult(), null);
            return null;
        }

        try {
            Sesion sesion = new Sesion();
            AuthState authState = sesion.getAuthState();
            HttpURLConnection conn = (HttpURLConnection) logoutEndpoint.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // For example, app token app and refresh token r1 give the body
            // client_id=app&refresh_token=r1.
            String someString = "client_id=" + BAIdSdk.getAppToken() + "&refresh_token=" + authState.getRefreshToken();
            byte[] data = someString.getBytes(StandardCharsets.UTF_8);
            // Content-Length uses the UTF-8 byte count rather than the character count, so a
            // non-ASCII character counts by its encoded length.
            int dataLengthR = data.length;
            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("charset", "utf-8");
            conn.setRequestProperty("Content-Length", Integer.toString(dataLengthR));

            // Try-with-resources closes the output stream before the response is requested, which
            // completes the request body.
            try (DataOutputStream wr = new DataOutputStream(conn.getOutputStream())) {
                wr.write(data);
            }

            in = conn.getInputStream();
            // Control reaches this point only when getInputStream returned. HttpURLConnection
            // throws IOException for a status of 400 or above, which leads to the ERROR branch
            // instead.
            this.outer.activity.finishWithResult(RequestResult.OK.toRequestResult(), null);
        } catch (IOException ex) {
            Log.e("LogoutActivity", "Network error when querying logout endpoint", ex);
            this.outer.activity.finishWithResult(RequestResult.ERROR.toRequestResult(), null);
        } finally {
            // The stream is still null when opening, writing or reading the response failed, so
            // nothing is closed in those cases.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                    Log.e("", "Failed to close logout response stream", ex);
                    this.outer.activity.finishWithResult(RequestResult.ERROR.toRequestResult(), null);
                }
            }

        }

        return null;
    }

    public LogoutEndpointTask(LogoutEndpointAction outer) {
        this.outer = outer;
    }
}
