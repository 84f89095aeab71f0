/*
 * Runs the log-out flow for a LogOutPresenter, with an integer kind choosing the step. Kind 0
 * applies a view action and then subscribes to the log-out service's Observable. Any other kind
 * serves as that subscription's onNext and emits Nothing on logOutSubject. Failures become a
 * Nothing on logOutErrorSubject.
 */
package app.logout;

import app.callbacks.CallbackDispatcher;

import com.calnelia.bataxi.android.screens.log_out.LogOutPresenter;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

public final class LogOutConsumer implements Consumer {
    public final int kind;
    public final LogOutPresenter presenter;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    LogOutPresenter logOutPresenter = this.presenter;
                    logOutPresenter.withView(CallbackDispatcher.logOutViewAction);
                    // subscribeOn moves the service call to the io scheduler, and observeOn brings
                    // onNext and the error handler back to the main thread, so both subjects are
                    // fed on the main thread.
                    Observable<Object> observable = logOutPresenter.logOutService.observeLogOut().subscribeOn(logOutPresenter.schedulers.io()).observeOn(logOutPresenter.schedulers.mainThread());
                    // Success goes through kind 1 as onNext. Errors go to logOutErrorSubject, so
                    // the shared logOutSubject stays open and delivers later results.
                    LogOutConsumer onNext = new LogOutConsumer(logOutPresenter, 1);
                    PublishSubject<Nothing> subject = logOutPresenter.logOutErrorSubject;
                    Consumer<Throwable> onError = error -> subject.onNext(Nothing.INSTANCE);
                    Action onComplete = Functions.EMPTY_ACTION;
                    observable.subscribe(new LambdaObserver<Object>(onNext, onError, onComplete, Functions.emptyConsumer()));
                    return;
                }
            default:
                this.presenter.logOutSubject.onNext(Nothing.INSTANCE);
                return;
        }
    }

    public LogOutConsumer(LogOutPresenter logOutPresenter, int i) {
        this.kind = i;
        this.presenter = logOutPresenter;
    }
}
