/*
 * Public entry point of the login SDK. It returns fresh access tokens and user info from the
 * stored session, launches the login, logout and account-page activities for result, and registers
 * callbacks that turn their result codes into BAIdCallback calls. Token and user-info requests
 * read the stored AuthState, force a refresh through AppAuth, then continue in an AsyncTask with
 * the resulting token. Launches and callbacks are paired by RequestCodeOffset request codes.
 * Callers can put extra authorization parameters in the static extras Bundle before calling
 * startLogin.
 */
package baid.gcba.com.loginbaid.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.Nullable;

import baid.gcba.com.loginbaid.BAIdCallback;
import baid.gcba.com.loginbaid.BAIdException;
import baid.gcba.com.loginbaid.BAIdSdk;
import baid.gcba.com.loginbaid.CallbackManager;
import baid.gcba.com.loginbaid.CallbackManagerImpl;
import baid.gcba.com.loginbaid.CallbackManagerImpl.RequestCodeOffset;
import baid.gcba.com.loginbaid.Profile;
import baid.gcba.com.loginbaid.Sesion;
import baid.gcba.com.loginbaid.UserInfoThread;
import baid.gcba.com.loginbaid.logout.LogoutActivity;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;

public class LoginManager {
    /**
     * volatile so the unlocked first check in getInstance sees a fully constructed instance
     * (double-checked locking).
     */
    public static volatile LoginManager instance;
    /**
     * Shared by every caller. Whatever is in it when startLogin runs is sent as additional
     * authorization parameters, and this class never clears it.
     */
    public static final Bundle extras = new Bundle();

    public static LoginManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (LoginManager.class) {
            if (instance == null) {
                instance = new LoginManager();
            }
        }
        return instance;
    }

    /**
     * Returns the access token after a forced refresh. A missing session, a refresh error or a
     * null token each produce onError, and otherwise onSuccess gets the token. After a successful
     * refresh the callback runs on the AsyncTask's background thread.
     */
    public final void getAccessToken(final BAIdCallback callback) {
        Sesion session = new Sesion();
        AuthState authState = session.getAuthState();
        if (authState == null) {
            callback.onError(new BAIdException("Token no válido"));
        } else {
            // A short-lived service on the SDK context, disposed once the action runs.
            final AuthorizationService authService = new AuthorizationService(BAIdSdk.context, BAIdSdk.getAppAuthConfiguration());

            // Makes the refresh call the token endpoint even if the cached token is still valid.
            authState.setNeedsTokenRefresh(true);
            authState.performActionWithFreshTokens(authService, new AuthState.AuthStateAction() {
                @Override
                public void execute(@Nullable final String accessToken, @Nullable String idToken, @Nullable AuthorizationException ex) {
                    authService.dispose();
                    if (ex != null) {
                        callback.onError(new BAIdException("Token inválido"));
                    } else {
                        new AsyncTask<String, Integer, String>() {
                            @Override
                            protected String doInBackground(String... params) {
                                // A null token with no reported error still ends in onError.
                                if (params != null && params[0] == null) {
                                    callback.onError(new BAIdException("Token inválido"));
                                } else {
                                    callback.onSuccess(params[0]);
                                }
                                return null;
                            }
                        }.execute(accessToken);
                    }
                }
            });
        }
    }

    /**
     * Follows the same refresh path as getAccessToken, but hands a valid token to UserInfoThread,
     * which reports through the same callback.
     */
    public final void getUserInfo(final BAIdCallback callback) {
        Sesion session = new Sesion();
        AuthState authState = session.getAuthState();
        if (authState == null) {
            callback.onError(new BAIdException("Token no válido"));
        } else {
            final AuthorizationService authService = new AuthorizationService(BAIdSdk.context, BAIdSdk.getAppAuthConfiguration());

            authState.setNeedsTokenRefresh(true);
            authState.performActionWithFreshTokens(authService, new AuthState.AuthStateAction() {
                @Override
                public void execute(final String accessToken, @Nullable String idToken, @Nullable AuthorizationException ex) {
                    authService.dispose();
                    if (ex != null) {
                        callback.onError(new BAIdException("Token no válido"));
                    } else {
                        new AsyncTask<String, Integer, String>() {
                            @Override
                            protected String doInBackground(String... params) {
                                if (params != null && params[0] == null) {
                                    callback.onError(new BAIdException("Token no válido"));
                                } else {
                                    UserInfoThread userInfoThread = new UserInfoThread();
                                    userInfoThread.callback = callback;
                                    // The user-info request is started from the background thread
                                    // with the fresh token.
                                    userInfoThread.execute(params[0]);
                                }

                                return null;
                            }
                        }.execute(accessToken);
                    }
                }
            });
        }
    }

    /**
     * Registers an empty global callback for the Login request code, then starts LoginActivity for
     * result under that code.
     */
    public final void startLogin(Activity activity) {
        ActivityStartActivityDelegate startActivityDelegate = new ActivityStartActivityDelegate(activity);
        CallbackManagerImpl.registerGlobalCallback(RequestCodeOffset.Login.toRequestCode(), new CallbackManagerImpl.Callback() {
            @Override
            public void onResult(int resultCode, Intent data) {
            }
        });
        Intent intent = new Intent(startActivityDelegate.getActivity(), LoginActivity.class);

        Bundle extras = LoginManager.extras;
        // The parameters go under "additional" only when some were queued, and LoginActivity
        // copies them into its authorization request.
        if (!extras.isEmpty()) {
            Bundle wrapper = new Bundle();
            wrapper.putBundle("additional", extras);
            intent.putExtras(wrapper);
        }

        startActivityDelegate.startActivityForResult(intent, RequestCodeOffset.Login.toRequestCode());
    }

    /**
     * Works like startLogin but starts LogoutActivity, with no extra parameters.
     */
    public final void startLogout(Activity activity) {
        ActivityStartActivityDelegate startActivityDelegate = new ActivityStartActivityDelegate(activity);
        CallbackManagerImpl.registerGlobalCallback(RequestCodeOffset.Logout.toRequestCode(), new CallbackManagerImpl.Callback() {
            @Override
            public void onResult(int resultCode, Intent data) {
            }
        });
        Intent intent = new Intent(startActivityDelegate.getActivity(), LogoutActivity.class);
        startActivityDelegate.startActivityForResult(intent, RequestCodeOffset.Logout.toRequestCode());
    }

    /**
     * The "account" extra holding the Profile request code makes LoginActivity take its
     * account-page branch.
     */
    public final void startProfile(Activity activity) {
        ActivityStartActivityDelegate startActivityDelegate = new ActivityStartActivityDelegate(activity);
        Intent intent = new Intent(startActivityDelegate.getActivity(), LoginActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("account", RequestCodeOffset.Profile.toRequestCode());
        intent.putExtras(bundle);

        startActivityDelegate.startActivityForResult(intent, RequestCodeOffset.Profile.toRequestCode());
    }

    /**
     * Accepts only CallbackManagerImpl instances. The outcome depends only on the data intent:
     * null gives onCancel, and anything else gives onSuccess with a null Profile. LoginActivity
     * returns data only after a token exchange that produced an AuthState.
     */
    public final void registerLoginCallback(CallbackManager callbackManager, final BAIdCallback<Profile> loginCallback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new BAIdException("Unexpected CallbackManager, please use the provided Factory.");
        } else {
            ((CallbackManagerImpl) callbackManager).registerCallback(
                    RequestCodeOffset.Login.toRequestCode(),
                    new CallbackManagerImpl.Callback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                            if (loginCallback != null) {
                                if (data == null) {
                                    loginCallback.onCancel();
                                } else {
                                    loginCallback.onSuccess((Profile) null);
                                }
                            }
                        }
                    });
        }
    }

    public final void registerLogoutCallback(CallbackManager callbackManager, final BAIdCallback<Boolean> logoutCallback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new BAIdException("Unexpected CallbackManager, please use the provided Factory.");
        } else {
            ((CallbackManagerImpl) callbackManager).registerCallback(
                    RequestCodeOffset.Logout.toRequestCode(),
                    new CallbackManagerImpl.Callback() {
                        @Override
                        public void onResult(int resultCode, Intent data) {
                        if (logoutCallback != null) {
                            // CANCEL maps to onCancel and ERROR to onError with a null exception.
                            // Every other result code counts as success.
                            if(resultCode == RequestResult.CANCEL.toRequestResult()) {
                                logoutCallback.onCancel();
                            } else if (resultCode == RequestResult.ERROR.toRequestResult()) {
                                logoutCallback.onError((BAIdException) null);
                            } else {
                                logoutCallback.onSuccess(true);
                            }
                        }
                    }
                });
        }
    }

    public final void registerProfileCallback(CallbackManager callbackManager, final BAIdCallback<Boolean> profileCallback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new BAIdException("Unexpected CallbackManager, please use the provided Factory.");
        } else {
            ((CallbackManagerImpl) callbackManager).registerCallback(
                RequestCodeOffset.Profile.toRequestCode(),
                new CallbackManagerImpl.Callback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                    // Only result code 0 counts as success. Any nonzero code, including
                    // LoginActivity's cancelledResultCode of -1, gives onError.
                    if (resultCode != 0) {
                            profileCallback.onError(new BAIdException("Token inválido"));
                    } else {
                            profileCallback.onSuccess(true);
                    }
                }
            });
        }
    }

    /**
     * Launches go through the wrapped Activity's startActivityForResult, so results return to that
     * activity's onActivityResult.
     */
    public static class ActivityStartActivityDelegate implements StartActivityDelegate {
        public final Activity activity;

        public ActivityStartActivityDelegate(Activity activity) {
            this.activity = activity;
        }

        public final Activity getActivity() {
            return this.activity;
        }

        public final void startActivityForResult(Intent intent, int requestCode) {
            this.activity.startActivityForResult(intent, requestCode);
        }
    }
}
