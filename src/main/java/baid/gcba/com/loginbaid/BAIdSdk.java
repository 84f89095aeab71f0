package baid.gcba.com.loginbaid;

import android.content.Context;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

public class BAIdSdk {
    public static Context context;
    public static Environment environment;
    public static Boolean enabled;
    public static boolean initialized;

    /**
     * AppAuth's default builder opens https only; an http URL (a local server named by the base
     * URL setting) gets a plain connection.
     */
    public static final ConnectionBuilder connectionBuilder = uri -> "http".equals(uri.getScheme())
            ? (HttpURLConnection) new URL(uri.toString()).openConnection()
            : DefaultConnectionBuilder.INSTANCE.openConnection(uri);

    static {
        // The SDK starts disabled.
        BAIdSdk.enabled = Boolean.valueOf(false);
    }

    public BAIdSdk() {
        super();
    }

    public static String getAppToken() {
        return BAIdSdk.environment != null ? BAIdSdk.environment.appToken : null;
    }

    /**
     * For every AuthorizationService of the SDK: token requests go through connectionBuilder, and
     * an http base URL also skips AppAuth's https check of the ID token issuer.
     */
    public static AppAuthConfiguration getAppAuthConfiguration() {
        return new AppAuthConfiguration.Builder()
                .setConnectionBuilder(connectionBuilder)
                .setSkipIssuerHttpsCheck(getBaseUrl() != null && getBaseUrl().startsWith("http:"))
                .build();
    }

    public static String getBaseUrl() {
        return BAIdSdk.environment != null ? BAIdSdk.environment.baseUrl : null;
    }

    /**
     * Returns null without an environment. If the environment has no realm, "miba" is used.
     */
    public static String getRealm() {
        String realm = BAIdSdk.environment != null ? BAIdSdk.environment.realm == null ? "miba" : BAIdSdk.environment.realm : null;
        return realm;
    }

    /**
     * Checks all three values and logs each missing one instead of stopping at the first.
     * Whitespace-only values count as empty.
     */
    public static boolean isConfigValid() {
        boolean valid = true;
        if(BAIdSdk.getBaseUrl() == null || BAIdSdk.getBaseUrl().trim().isEmpty()) {
            Log.e("BAIdSdk", "BaseUrl is empty");
            valid = false;
        }

        if(BAIdSdk.getRealm() == null || BAIdSdk.getRealm().trim().isEmpty()) {
            Log.e("BAIdSdk", "Realm is empty");
            valid = false;
        }

        if(BAIdSdk.getAppToken() == null || BAIdSdk.getAppToken().trim().isEmpty()) {
            Log.e("BAIdSdk", "AppToken is empty");
            valid = false;
        }

        return valid;
    }
}
