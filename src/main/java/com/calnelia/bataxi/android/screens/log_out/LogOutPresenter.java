/*
 * Presenter for the log-out confirmation popup. Once a view is ready, it subscribes a separate
 * consumer to the view's confirm stream and to its cancel stream, and keeps both subscriptions
 * through addDisposables. render only shows the popup. The two subjects are public, so other code
 * can observe how the log-out ends.
 */
package com.calnelia.bataxi.android.screens.log_out;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutService;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import app.logout.LogOutConsumer;
import app.logout.ScreenActionConsumer;

public final class LogOutPresenter extends Presenter {

    @NonNull
    public final PublishSubject<Nothing> logOutSubject = PublishSubject.create();

    /**
     * A failed logout is reported here, so logOutSubject stays open for the next attempt.
     */
    @NonNull
    public final PublishSubject<Nothing> logOutErrorSubject = PublishSubject.create();

    @Inject
    public Schedulers schedulers;

    @Inject
    public LogOutService logOutService;

    @Override
    public final void onViewReady(@NonNull Object o) {
        // The cast assumes the view is a LogOutView; any other type throws ClassCastException
        // here.
        LogOutView view = (LogOutView) o;
        addDisposables(
                view.confirmClicks().subscribe(new LogOutConsumer(this, 0)),
                view.cancelClicks().subscribe(new ScreenActionConsumer(view, 0))
        );
    }

    @Override
    public final void render(@NonNull Object o) {
        ((LogOutView) o).show();
    }
}
