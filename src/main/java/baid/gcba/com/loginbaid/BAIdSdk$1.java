package baid.gcba.com.loginbaid;

import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class BAIdSdk$1 implements Runnable {
    BAIdSdk$1() {
        super();
    }

    @Override
    public final void run() {
        // The refreshed access token feeds the user info request. Each get waits at most 15
        // seconds, so the calling thread can block for up to 30.
        AsyncTask<String, Void, String> userInfoTask = new UserInfoThread();
        try {
            AsyncTask<Void, Void, String> refreshTask = new RefreshTokenThread().execute(new Void[0]);
            TimeUnit unit = TimeUnit.SECONDS;
            String accessToken = refreshTask.get(15, unit);
            // No stored session or a refused refresh: there is no user to look up.
            if(accessToken == null) {
                Log.w("BAIdSdk", "No access token, user info not refreshed");
                return;
            }

            String userInfo = userInfoTask.execute(new String[]{accessToken}).get(15, unit);
            if(userInfo == null || userInfo.isEmpty()) {
                Log.w("BAIdSdk", "Empty userinfo response");
                return;
            }

            // Kept beside the session; LoginActivity removes it when a new login stores its state.
            BAIdSdk.context.getSharedPreferences("sesionInfo", 0).edit().putString("PROFILE", userInfo).apply();
        }
        catch(InterruptedException | ExecutionException | TimeoutException e) {
            Log.e("BAIdSdk", "Network error when querying userinfo endpoint", e);
        }
    }
}
