/*
 * Runs the sign-in and account-page flows in a browser tab for the SDK. onCreate reads the request
 * type and any extra parameters from the launch intent and fetches the OpenID discovery document
 * for the configured realm. It then either opens the realm's account page with the stored access
 * token (profile requests) or sends an authorization-code request through AppAuth. The outcome
 * returns in onActivityResult: a login response is exchanged for tokens, the AuthState is saved in
 * the "sesionInfo" preferences, and the activity finishes with a result. The fields resultCode,
 * requestCode and resultIntent carry the login result from onActivityResult to
 * finishWithAuthState.
 */
package baid.gcba.com.loginbaid.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import baid.gcba.com.loginbaid.BAIdSdk;
import baid.gcba.com.loginbaid.CallbackManagerImpl;
import baid.gcba.com.loginbaid.CallbackManagerImpl.RequestCodeOffset;
import baid.gcba.com.loginbaid.ConfigurationRetrievalAsyncTask;
import baid.gcba.com.loginbaid.Sesion;

import java.util.HashMap;
import java.util.Map;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationManagementActivity;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.Preconditions;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenResponse;
import net.openid.appauth.internal.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login flow via a {@link CustomTabsIntent}.
 */
public class LoginActivity extends AppCompatActivity {
    private static final String TAG = "LoginActivity";

    /**
     * Assigned by startAuthorization before a browser is launched. Whether it is non-null is saved
     * as "authStarted", so a recreated instance does not launch again. It is disposed in
     * onDestroy.
     */
    public AuthorizationService authService;

    /**
     * These three are set only by onActivityResult for login results. Until then they keep the
     * defaults 0, 0 and null, and those are the values the discovery-failure and no-session paths
     * pass on.
     */
    public int resultCode;
    public int requestCode;
    public Intent resultIntent;

    /**
     * Holds the "account" extra. It is compared with the Profile request code to choose between
     * the account page and login. Without the extra it stays 0.
     */
    public int requestType;
    /**
     * Starts as an empty Bundle, so startAuthorization can add "warmup" even when the launch
     * intent has no "additional" bundle.
     */
    public Bundle additionalParams;

    /**
     * Request code for AppAuth's management activity. onActivityResult matches it to tell a login
     * result apart from a profile one.
     */
    public static Integer loginRequestCode = 0;
    /**
     * Passed to setResult when there is no stored session or no access token. Its value -1 is the
     * same as Android's RESULT_OK.
     */
    public static Integer cancelledResultCode = -1;
    /**
     * Created in onCreate. It is told the outcome before the activity finishes on the no-session,
     * no-token and token-exchange paths.
     */
    public CallbackManagerImpl callbackManager;

    /**
     * Gives additionalParams an empty default, which onCreate may replace with the launch intent's
     * "additional" bundle.
     */
    public LoginActivity() {
        this.additionalParams = new Bundle();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        callbackManager = new CallbackManagerImpl();
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Both extras are optional. Without "account" the login flow runs, and without
        // "additional" only "warmup" is sent as an extra parameter.
        if (extras != null) {
            if (extras.containsKey("account")) {
                this.requestType = extras.getInt("account");
            }
            if (extras.containsKey("additional")) {
                this.additionalParams = extras.getBundle("additional");
            }
        }

        // A recreated instance waits for the result of the flow that was already started.
        if (savedInstanceState != null && savedInstanceState.getBoolean("authStarted")) {
            return;
        }

        // With an invalid SDK configuration the activity closes at once with RESULT_OK and no data
        // intent, before any network request.
        if (!BAIdSdk.isConfigValid()) {
            finishWithResult(RESULT_OK, null);
        } else {
            // Builds the discovery URL from base URL and realm. For example, base B/ and realm r
            // give B/auth/realms/r/.well-known/openid-configuration, so the base URL must end with
            // a slash.
            Uri config = Uri.parse(BAIdSdk.getBaseUrl() + String.format("auth/realms/%s", BAIdSdk.getRealm()) + "/.well-known/openid-configuration");
            ConfigurationRetrievalAsyncTask asyncTask = new ConfigurationRetrievalAsyncTask(config, new AuthorizationServiceConfiguration.RetrieveConfigurationCallback() {
                @Override
                public void onFetchConfigurationCompleted(@Nullable AuthorizationServiceConfiguration serviceConfiguration, @Nullable AuthorizationException ex) {
                    // A discovery failure finishes with resultCode, which is still 0
                    // (RESULT_CANCELED) because no result has arrived yet.
                    if (ex != null) {
                        Log.w(TAG, "Failed to retrieve configuration for auth/realms/%s", ex);
                        finishWithResult(resultCode, null);
                    } else {
                        Log.d(TAG, "configuration retrieved for auth/realms/%s, proceeding");
                        // Profile requests first check that the stored session still yields an
                        // access token before the account page opens.
                        if (requestType == RequestCodeOffset.Profile.toRequestCode()) {
                            Sesion session = new Sesion();
                            AuthState authState = session.getAuthState();

                            // No stored session: the callback manager gets the unset codes, and
                            // the activity closes with cancelledResultCode.
                            if (authState == null) {
                                callbackManager.onActivityResult(requestCode, resultCode, null);
                                finishWithResult(cancelledResultCode, null);
                                return;
                            }

                            // A short-lived service on the SDK context performs the refresh and is
                            // disposed as soon as the action runs.
                            AuthorizationService authService = new AuthorizationService(BAIdSdk.context, BAIdSdk.getAppAuthConfiguration());
                            // Forces performActionWithFreshTokens to call the token endpoint even
                            // if the cached token has not expired.
                            authState.setNeedsTokenRefresh(true);
                            authState.performActionWithFreshTokens(authService, new AuthState.AuthStateAction() {
                                @Override
                                public void execute(@Nullable String accessToken, @Nullable String idToken, @Nullable AuthorizationException ex) {
                                    authService.dispose();
                                    // The AsyncTask's only parameter is the access token. A null
                                    // token ends the flow the same way as a missing session, and
                                    // otherwise the account page is launched.
                                    new AsyncTask<String, Integer, String>() {
                                        @Override
                                        protected String doInBackground(String... params) {
                                            if (params != null && params[0] == null) {
                                                callbackManager.onActivityResult(requestCode, resultCode, null);
                                                finishWithResult(cancelledResultCode, null);
                                            } else {
                                                startAuthorization(LoginActivity.this, serviceConfiguration);
                                            }
                                            return null;
                                        }
                                    }.execute(accessToken);
                                }
                            });
                        } else {
                            // Login requests go straight to startAuthorization with the discovered
                            // configuration.
                            startAuthorization(LoginActivity.this, serviceConfiguration);
                        }
                    }
                }
            });

            // The discovery fetch runs asynchronously, and everything after it happens in the
            // callback above.
            asyncTask.execute();
        }
    }

    /**
     * Static, working only through the activity passed in, so inner callbacks can call it. Profile
     * requests open the realm account page in a Custom Tab. Other requests clear the stored
     * AUTH_STATE and start an authorization-code request through AppAuth's management activity.
     * Both branches assign activity.authService, which onSaveInstanceState and onDestroy depend
     * on.
     */
    public static void startAuthorization(LoginActivity activity, AuthorizationServiceConfiguration serviceConfiguration) {
        AuthorizationServiceConfiguration serviceConfig =
                new AuthorizationServiceConfiguration(serviceConfiguration.discoveryDoc);

        if (activity.requestType == RequestCodeOffset.Profile.toRequestCode()) {
            // For realm r this gives the base URL followed by auth/realms/r/account.
            final Uri accountUri = Uri.parse(BAIdSdk.getBaseUrl() + String.format("auth/realms/%s/account", BAIdSdk.getRealm()));
            activity.authService = new AuthorizationService(activity, BAIdSdk.getAppAuthConfiguration());
            CustomTabsIntent.Builder intentBuilder = activity.authService.createCustomTabsIntentBuilder();
            CustomTabsIntent customTabsIntent = intentBuilder.build();
            customTabsIntent.intent.setData(accountUri);
            // The account page receives the access token as an Authorization header
            final Bundle extras = new Bundle();
            Sesion session = new Sesion();
            AuthState authState = session.authState;
            // With no stored session the header value becomes the text "bearer null".
            extras.putString("Authorization", "bearer " + (authState != null ? authState.getAccessToken() : null));
            // The key is the value of android.provider.Browser.EXTRA_HEADERS, which tells the
            // browser to add these headers to the page request.
            customTabsIntent.intent.putExtra("com.android.browser.headers", extras);
            // The page's result comes back to onActivityResult under the Profile request code.
            activity.startActivityForResult(customTabsIntent.intent, RequestCodeOffset.Profile.toRequestCode());
        } else {
            // The app token is both the redirect scheme suffix
            // ("baid.fenmetix.com.<token>://oauth2callback") and the client id passed below.
            Uri redirectUri = Uri.parse("baid.fenmetix.com." + BAIdSdk.getAppToken() + "://oauth2callback");

            // The old AUTH_STATE is removed before a new login, so a cancelled or failed login
            // leaves no stored session.
            activity.getSharedPreferences("sesionInfo", 0).edit().remove("AUTH_STATE").apply();
            AuthorizationRequest.Builder builder = new AuthorizationRequest.Builder(
                    serviceConfig,
                    BAIdSdk.getAppToken(),
                    ResponseTypeValues.CODE,
                    redirectUri);

            // "warmup"="true" is always added, and it replaces any caller value with the same
            // name.
            activity.additionalParams.putString("warmup", "true");
            // Only String values are copied: getString returns null for a value of another type,
            // and that entry is skipped.
            Map<String, String> map = new HashMap<>(activity.additionalParams.size());
            for (String paramName : activity.additionalParams.keySet()) {
                String paramValue = activity.additionalParams.getString(paramName);
                if (paramValue != null) {
                    map.put(paramName, paramValue);
                }
            }
            builder.setAdditionalParameters(map);

            AuthorizationRequest authRequest = builder.build();

            // Logs the full request URI, including every additional parameter.
            Log.d(TAG, authRequest.toUri().toString());

            activity.authService = new AuthorizationService(activity, BAIdSdk.getAppAuthConfiguration());
            AuthorizationService authService = activity.authService;
            CustomTabsIntent.Builder intentBuilder = authService.createCustomTabsIntentBuilder();
            CustomTabsIntent customTabsIntent = intentBuilder.build();

            // Launch the request in the chosen browser through AppAuth's management activity
            // With no usable browser this throws inside the configuration callback.
            if (authService.getBrowserDescriptor() == null) {
                throw new ActivityNotFoundException();
            }
            Uri requestUri = authRequest.toUri();
            Intent authIntent;
            // AppAuth's chosen browser decides between a Custom Tab and a plain ACTION_VIEW
            // intent. Either way the intent is pinned to that browser's package.
            if (authService.getBrowserDescriptor().useCustomTab) {
                authIntent = customTabsIntent.intent;
            } else {
                authIntent = new Intent(Intent.ACTION_VIEW);
            }
            authIntent.setPackage(authService.getBrowserDescriptor().packageName);
            authIntent.setData(requestUri);
            Logger.debug("Using %s as browser for auth, custom tab = %s", authIntent.getPackage(), authService.getBrowserDescriptor().useCustomTab.toString());
            // With no complete and cancel intents the management activity hands its outcome back
            // through onActivityResult with loginRequestCode.
            Intent managementIntent = AuthorizationManagementActivity.createStartForResultIntent(activity, authRequest, authIntent);
            activity.startActivityForResult(managementIntent, loginRequestCode);
        }
    }

    /**
     * Every exit goes through here, and the intent is returned to whoever started this activity
     * for result.
     */
    public final void finishWithResult(int resultActivityCode, Intent resultActivityIntent) {
        setResult(resultActivityCode, resultActivityIntent);
        finish();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Login results are decoded by hand from the AppAuth extras. Profile results just finish,
        // and any other request code leaves the activity open.
        if (requestCode == LoginActivity.loginRequestCode) {
            // Kept so finishWithAuthState, which runs later in the token callback, can forward
            // them.
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.resultIntent = intent;

            // A login result must carry a data intent, and a null one throws here.
            Preconditions.checkNotNull(intent, "dataIntent must not be null");
            AuthorizationResponse resp;
            // A missing extra becomes null. Malformed JSON in either extra throws
            // IllegalArgumentException.
            if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                resp = null;
            } else {
                try {
                    String responseJson = intent.getStringExtra("net.openid.appauth.AuthorizationResponse");
                    resp = AuthorizationResponse.jsonDeserialize(new JSONObject(responseJson));
                } catch (JSONException e) {
                    throw new IllegalArgumentException("Intent contains malformed auth response", e);
                }
            }
            AuthorizationException ex;
            if (!intent.hasExtra("net.openid.appauth.AuthorizationException")) {
                ex = null;
            } else {
                try {
                    String exceptionJson = intent.getStringExtra("net.openid.appauth.AuthorizationException");
                    Preconditions.checkNotEmpty(exceptionJson, "jsonStr cannot be null or empty");
                    ex = AuthorizationException.fromJson(new JSONObject(exceptionJson));
                } catch (JSONException e) {
                    throw new IllegalArgumentException("Intent contains malformed exception data", e);
                }
            }
            // Seeded from the authorization response or error, then updated with the token
            // response below.
            final AuthState authState = new AuthState(resp, ex);
            if (resp != null) {
                Log.i(TAG, "Handled Authorization Response");

                // A recreated instance has no authService yet, so one is created here.
                if (authService == null) {
                    authService = new AuthorizationService(this, BAIdSdk.getAppAuthConfiguration());
                }
                // The code is exchanged asynchronously, and the activity stays open until this
                // callback finishes it.
                authService.performTokenRequest(resp.createTokenExchangeRequest(), new AuthorizationService.TokenResponseCallback() {
                    @Override
                    public void onTokenRequestCompleted(@Nullable TokenResponse resp, @Nullable AuthorizationException ex) {
                        if (ex != null) {
                            Log.w(TAG, "Token Exchange failed", ex);
                            finishWithAuthState(null);
                        } else {
                            // If the callback brings neither an error nor a response, nothing here
                            // finishes the activity.
                            if (resp != null) {
                                authState.update(resp, ex);

                                // commit() writes AUTH_STATE synchronously, so the session is
                                // stored before the activity finishes. The cached PROFILE entry is
                                // then removed.
                                getSharedPreferences("sesionInfo", 0).edit().putString("AUTH_STATE", authState.jsonSerializeString()).commit();
                                getSharedPreferences("sesionInfo", 0).edit().remove("PROFILE").apply();

                                finishWithAuthState(authState);
                                Log.i(TAG, "Token Response received");
                            }
                        }
                    }
                });
            } else {
                // With no response the activity finishes with the management activity's result
                // code and no data.
                finishWithResult(resultCode, null);
            }

        } else if (requestCode == RequestCodeOffset.Profile.toRequestCode()) {
            // Account-page results close the activity with the browser's result code.
            finishWithResult(resultCode, null);
        }
    }

    /**
     * Forwards the stored login result to the callback manager, then finishes. The data intent is
     * returned only when authState is non-null, so a failed exchange returns no data, which
     * registerLoginCallback reports as a cancel.
     */
    public final void finishWithAuthState(AuthState authState) {
        callbackManager.onActivityResult(this.requestCode, this.resultCode, this.resultIntent);
        finishWithResult(this.resultCode, authState != null ? resultIntent : null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Records whether a browser flow was launched, so a recreated onCreate returns early
        // instead of fetching the configuration again.
        outState.putBoolean("authStarted", authService != null);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // authService is still null when the flow ended before startAuthorization ran.
        if (authService != null) {
            authService.dispose();
        }
    }
}
