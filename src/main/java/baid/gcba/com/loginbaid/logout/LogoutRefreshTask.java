/*
 * Checks the access token from the first refresh. When a token is present, it runs a second forced
 * refresh whose result goes to LogoutEndpointAction. A null token ends the logout with NO_SESSION,
 * and so does a missing stored AuthState.
 */
package baid.gcba.com.loginbaid.logout;

import android.os.AsyncTask;

import baid.gcba.com.loginbaid.BAIdSdk;
import baid.gcba.com.loginbaid.Sesion;
import baid.gcba.com.loginbaid.login.RequestResult;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;

class LogoutRefreshTask extends AsyncTask<String, Void, Void> {
  public final LogoutRefreshAction outer;

  @Override
  public final Void doInBackground(String... tokens) {
    // tokens is the one-element array built by LogoutRefreshAction, so tokens[0] is the access
    // token from the first refresh.
    if (tokens != null && tokens[0] == null) {
      this.outer.activity.finishWithResult(RequestResult.NO_SESSION.toRequestResult(), null);
    } else {
      LogoutActivity api = outer.activity;
      Sesion sesion = new Sesion();
      AuthState authState = sesion.getAuthState();
      if (authState == null) {
        api.finishWithResult(RequestResult.NO_SESSION.toRequestResult(), null);
      } else {
        final AuthorizationService mAppAuthClient = new AuthorizationService(BAIdSdk.context, BAIdSdk.getAppAuthConfiguration());
        // Forcing the refresh again makes the endpoint step start from tokens just issued by the
        // server.
        authState.setNeedsTokenRefresh(true);
        final LogoutEndpointAction callback = new LogoutEndpointAction(api);
        authState.performActionWithFreshTokens(mAppAuthClient, new AuthState.AuthStateAction() {
          @Override
          public void execute(String accessToken, String idToken, AuthorizationException ex) {
            // The finally block disposes the service even when the endpoint action throws, and
            // only after that action has started its task.
            try {
              callback.execute(accessToken, idToken, ex);
            } finally {
              mAppAuthClient.dispose();
            }
          }
        });
      }
    }

    return null;
  }

  public LogoutRefreshTask(LogoutRefreshAction outer) {
    this.outer = outer;
  }
}
