package com.calnelia.bataxi.android;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.android.screens.logging_out.LoggingOutPresenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.application.WSInterceptor;
import com.calnelia.bataxi.passenger.injection.Injector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base activity that ends the session: a forced logout (401, see LogOutInterceptorConsumer) shows
 * the logging-out popup, and a finished logout starts the app again from its launcher screen.
 */
public class ActivityWithLogOutInterceptorListener extends AppCompatActivity {

    @Inject
    public WSInterceptor wsInterceptor;

    @Inject
    public Schedulers schedulers;

    /**
     * Subscriptions that wait for the logout to end; disposed with the activity.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public LoggingOutPresenter loggingOutPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loggingOutPresenter = new LoggingOutPresenter();
        Injector.inject(loggingOutPresenter);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        loggingOutPresenter.detachView();
        super.onDestroy();
    }

    /**
     * The session is already cleared: the app starts again from its launcher screen in a new task,
     * so no screen of the old session stays on the back stack.
     */
    public void onLogOut() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The logging-out popup was confirmed and the logout has run.
     */
    public void onLoggedOut() {
        loggingOutPresenter.detachView();
        onLogOut();
    }

    public static void handleLogOutError(ActivityWithLogOutInterceptorListener listener, Throwable throwable) {
        Timber.e(throwable, "Log out failed");
        Toast.makeText(listener, R.string.logout_error, Toast.LENGTH_LONG).show();
    }
}
