/*
 * Receives the outcome of the discovery fetch and starts the first of two forced token refreshes
 * that come before logout. A fetch error ends the activity with ERROR. A missing stored AuthState
 * notifies the activity's callback manager and ends with NO_SESSION. Otherwise a short-lived
 * AuthorizationService performs the refresh, and its tokens go to LogoutRefreshAction, which moves
 * the work onto a background task.
 */
package baid.gcba.com.loginbaid.logout;

import android.util.Log;

import androidx.annotation.Nullable;

import baid.gcba.com.loginbaid.BAIdSdk;
import baid.gcba.com.loginbaid.Sesion;
import baid.gcba.com.loginbaid.login.RequestResult;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;

class LogoutConfigurationCallback implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
  public final LogoutActivity activity;

  @Override
  public final void onFetchConfigurationCompleted(@Nullable AuthorizationServiceConfiguration configuration, @Nullable AuthorizationException ex) {
    if (ex != null) {
      Log.w("LogoutActivity", "Failed to retrieve configuration for auth/realms/%s", ex);
      activity.finishWithResult(RequestResult.ERROR.toRequestResult(), null);
    } else {
      Log.d("LogoutActivity", "configuration retrieved for auth/realms/%s, proceeding");
      Sesion sesion = new Sesion();
      AuthState authState = sesion.getAuthState();
      if (authState == null) {
        activity.mCallbackManager.onActivityResult(0, 0, null);
        activity.finishWithResult(RequestResult.NO_SESSION.toRequestResult(), null);
      } else {
        AuthorizationService mAppAuthClient = new AuthorizationService(BAIdSdk.context, BAIdSdk.getAppAuthConfiguration());
        // Marking the tokens as stale makes AppAuth's performActionWithFreshTokens issue a refresh
        // request instead of reusing cached tokens, so the action receives current tokens or the
        // refresh error.
        authState.setNeedsTokenRefresh(true);
        final AuthState.AuthStateAction refreshAction = new LogoutRefreshAction(activity);
        authState.performActionWithFreshTokens(mAppAuthClient, new AuthState.AuthStateAction() {
          @Override
          public void execute(@Nullable String accessToken, @Nullable String idToken, @Nullable AuthorizationException error) {
            // The service is disposed before the next step because LogoutRefreshTask builds its
            // own AuthorizationService for the second refresh.
            mAppAuthClient.dispose();
            refreshAction.execute(accessToken, idToken, error);
          }
        });
      }
    }

  }

  public LogoutConfigurationCallback(LogoutActivity activity) {
    this.activity = activity;
  }
}
