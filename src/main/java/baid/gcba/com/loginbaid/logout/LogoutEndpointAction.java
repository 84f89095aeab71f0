/*
 * Takes the outcome of the second forced refresh. An AppAuth error ends the logout with ERROR.
 * Otherwise the access token goes to a LogoutEndpointTask, which contacts the logout endpoint on
 * an AsyncTask background thread.
 */
package baid.gcba.com.loginbaid.logout;

import androidx.annotation.Nullable;

import baid.gcba.com.loginbaid.login.RequestResult;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;

class LogoutEndpointAction implements AuthState.AuthStateAction {
    public final LogoutActivity activity;

    @Override
    public final void execute(@Nullable String accessToken, @Nullable String idToken, @Nullable AuthorizationException exx) {
        if (exx != null) {
            activity.finishWithResult(RequestResult.ERROR.toRequestResult(), null);
        } else {
            (new LogoutEndpointTask(this)).execute(new String[]{accessToken});
        }
    }

    public LogoutEndpointAction(LogoutActivity activity) {
        this.activity = activity;
    }
}
