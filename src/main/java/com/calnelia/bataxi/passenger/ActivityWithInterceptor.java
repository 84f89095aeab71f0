package com.calnelia.bataxi.passenger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calnelia.bataxi.android.ActivityWithLogOutInterceptorListener;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the passenger activities: the injected interceptor and schedulers come from
 * ActivityWithLogOutInterceptorListener; this adds the activity's own subscriptions and the
 * connectivity check used when a login fails.
 */
public class ActivityWithInterceptor extends ActivityWithLogOutInterceptorListener {

    /**
     * Subscriptions kept for the activity's lifetime, such as the unauthorized-request listener.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * True when the device has a connected network.
     */
    public final boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
