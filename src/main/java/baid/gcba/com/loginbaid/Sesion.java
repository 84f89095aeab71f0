/*
 * Loads the saved AppAuth AuthState from the private sesionInfo preferences, where it is kept as
 * JSON under AUTH_STATE.
 */
package baid.gcba.com.loginbaid;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import net.openid.appauth.AuthState;

import org.json.JSONException;

public class Sesion {

    public AuthState authState;

    public Sesion(){
        // The field is a snapshot taken at construction and does not follow later changes to the
        // stored state.
        authState = getAuthState();
    }

    @Nullable
    public static AuthState getAuthState(){
        String stateJson = BAIdSdk.context.getSharedPreferences("sesionInfo", Context.MODE_PRIVATE).getString("AUTH_STATE", null);
        AuthState authState = null;
        if (!TextUtils.isEmpty(stateJson)) {
            try {
                authState = AuthState.jsonDeserialize(stateJson);
            } catch (JSONException jsonEx) {
                return null;
            }
        }
        return authState;
    }

}
