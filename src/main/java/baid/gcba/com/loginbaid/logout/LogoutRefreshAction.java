/*
 * Hands the access token from the first forced refresh to a background LogoutRefreshTask, passing
 * it as that task's single argument.
 */
package baid.gcba.com.loginbaid.logout;

import androidx.annotation.Nullable;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;

class LogoutRefreshAction implements AuthState.AuthStateAction {
    public final LogoutActivity activity;

    @Override
    public final void execute(@Nullable String accessToken, @Nullable String idToken, @Nullable AuthorizationException ex) {
        new LogoutRefreshTask(this).execute(new String[]{accessToken});
    }

    public LogoutRefreshAction(LogoutActivity activity) {
        this.activity = activity;
    }
}
