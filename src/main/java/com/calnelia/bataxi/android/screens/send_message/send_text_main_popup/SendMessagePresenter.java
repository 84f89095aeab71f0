/*
 * Presenter for the quick-message popup. onViewReady connects the view's cancel, quick-message and
 * write-custom streams to consumers. sendMessage, given non-blank text and a trip set through
 * setTaxiTrip, sends the text through MessageService and passes the success and the error to
 * further consumers. dismissWithTrip closes the view and then publishes the current trip on
 * tripSentSubject.
 */
package com.calnelia.bataxi.android.screens.send_message.send_text_main_popup;

import app.callbacks.CallbackDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.android.utils.webservices.message.MessageService;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.Message;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import sendmessage.callbacks.SendMessageConsumer;

public final class SendMessagePresenter extends Presenter {

    @Inject
    public Schedulers schedulers;

    @Inject
    public MessageService messageService;

    @NonNull
    public final PublishSubject<Nothing> dismissSubject = PublishSubject.create();

    @NonNull
    public final PublishSubject<Integer> toastSubject = PublishSubject.create();

    @NonNull
    public final PublishSubject<TaxiTrip> tripSentSubject = PublishSubject.create();

    @Expose
    @Nullable
    private TaxiTrip taxiTrip;

    @Override
    public final void detachView() {
        // This runs before super.detachView, while the view is still attached.
        withView(CallbackDispatcher.SEND_MESSAGE_CLOSE);
        super.detachView();
    }

    @Override
    public final void onViewReady(Object o) {
        SendMessageView view = (SendMessageView) o;
        addDisposables(
                view.cancelClicks()
                        .subscribe(new SendMessageConsumer(this, 0)),
                view.quickMessages()
                        .subscribe(new SendMessageConsumer(this, 1)),
                view.writeCustomClicks()
                        .subscribe(new f_2(this, view, 0))
        );
    }

    public static void dismissWithTrip(SendMessagePresenter presenter, SendMessageView v) {
        v.dismiss();
        // The trip is published after the view is dismissed, and it is null if setTaxiTrip was
        // never called.
        presenter.tripSentSubject.onNext(presenter.taxiTrip);
    }

    public final void setTaxiTrip(@NonNull TaxiTrip trip) {
        this.taxiTrip = trip;
    }

    public static void sendMessage(SendMessagePresenter presenter, String message){
        // A blank message or a missing trip makes the method return silently, with no toast and no
        // change to loading.
        if (!StringUtils.isBlank(message) && presenter.taxiTrip != null) {
            presenter.withView(CallbackDispatcher.SEND_MESSAGE_BACK);
            Observable<Message> observable = presenter.messageService
                    .sendMessage(presenter.taxiTrip.id, message)
                    .subscribeOn(presenter.schedulers.computation())
                    .observeOn(presenter.schedulers.io());
            // The SendMessageConsumer instances with codes 2 and 3 receive the returned Message
            // and any error respectively; completion needs no handling.
            SendMessageConsumer onSuccess = new SendMessageConsumer(presenter, 2);
            SendMessageConsumer onError = new SendMessageConsumer(presenter, 3);
            Action onComplete = Functions.EMPTY_ACTION;
            // Adding the request to the presenter's disposables ties its lifetime to the other
            // subscriptions.
            presenter.addDisposables(observable.subscribe(onSuccess, onError, onComplete));
        }
    }

    @Override
    public final void render(Object o) {
        // render shows the popup and resets it to the non-loading state, which makes the cancel
        // button visible again.
        SendMessageView view = (SendMessageView) o;
        view.show();
        view.hideLoading();
    }}
