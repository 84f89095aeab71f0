/*
 * Presenter for the custom-message popup. It keeps the draft in message, updated through
 * setMessage, and the target trip, set through setTaxiTrip, which must run before sendMessage can
 * send anything. onViewReady subscribes consumers to the view's cancel, send and text streams.
 * sendMessage checks the draft and calls MessageService. cancel and onMessageSent both clear the
 * draft, close the view and emit on messageSentSubject.
 */
package com.calnelia.bataxi.android.screens.send_message.write_custom_message;

import app.callbacks.CallbackDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.android.utils.popup_view.PopupView;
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

import writemessage.callbacks.WriteCustomMessageConsumer;

public final class WriteCustomMessagePresenter
        extends Presenter {

    @Inject
    public Schedulers schedulers;

    @Inject
    public MessageService messageService;

    /**
     * Carries Android string resource ids, which the observer turns into toast text.
     */
    @NonNull
    public final PublishSubject<Integer> toastSubject = PublishSubject.create();

    /**
     * This subject emits on cancel as well as on success, so this subject alone does not tell the
     * two apart.
     */
    @NonNull
    public final PublishSubject<Nothing> messageSentSubject = PublishSubject.create();

    /**
     * Draft text; it is null after a cancel or a successful send, and may be null before the first
     * edit.
     */
    @Expose
    @Nullable
    private String message;

    @Expose
    @Nullable
    private TaxiTrip taxiTrip;

    @Override
    public final void onViewReady(Object o) {
        WriteCustomMessageView view = (WriteCustomMessageView) o;
        addDisposables(
                view.cancelClicks()
                        .subscribe(new WriteCustomMessageConsumer(this, 0)),
                view.sendClicks()
                        .subscribe(new WriteCustomMessageConsumer(this, 1)),
                view.messageTextChanges()
                        .subscribe(new WriteCustomMessageConsumer(this, 2))
        );
    }

    /**
     * attachView shows the popup and resets it to the non-loading state each time a view attaches.
     */
    @Override
    public final void attachView(@NonNull Object o) {
        WriteCustomMessageView view = (WriteCustomMessageView) o;
        super.attachView(view);
        view.show();
        view.hideLoading();
    }

    /**
     * Unlike attachView, this casts to PopupView and WriteCustomMessageAndroidView, so any other
     * WriteCustomMessageView implementation throws ClassCastException.
     */
    public final void attachPopup(@NonNull WriteCustomMessageView view) {
        super.attachView(view);
        ((PopupView) view).show();
        ((WriteCustomMessageAndroidView) view).setLoading(false);
    }

    @Override
    public final void detachView() {
        withView(CallbackDispatcher.WRITE_MESSAGE_CLOSE);
        super.detachView();
    }

    public final void setTaxiTrip(@NonNull TaxiTrip trip) {
        this.taxiTrip = trip;
    }

    public static void sendMessage(WriteCustomMessagePresenter presenter){
        // WRITE_MESSAGE_INIT runs before validation, so it happens even when the draft is blank.
        presenter.withView(CallbackDispatcher.WRITE_MESSAGE_INIT);
        // A blank draft only triggers the empty-message toast, and nothing is sent.
        if (StringUtils.isBlank(presenter.message)) {
            presenter.toastSubject.onNext(R.string.message_can_not_be_empty);
        } else if (presenter.taxiTrip != null) {
            presenter.withView(CallbackDispatcher.WRITE_MESSAGE_BACK);
            Observable<Message> observable = presenter.messageService
                    .sendMessage(presenter.taxiTrip.id, presenter.message)
                    .subscribeOn(presenter.schedulers.computation())
                    .observeOn(presenter.schedulers.io());
            // The WriteCustomMessageConsumer instances with codes 3 and 4 receive the returned
            // Message and any error respectively.
            WriteCustomMessageConsumer onSuccess = new WriteCustomMessageConsumer(presenter, 3);
            WriteCustomMessageConsumer onError = new WriteCustomMessageConsumer(presenter, 4);
            Action onComplete = Functions.EMPTY_ACTION;
            observable.subscribe(onSuccess, onError, onComplete);
        }
    }

    public static void cancel(WriteCustomMessagePresenter presenter, Nothing nothing) {
        presenter.withView(CallbackDispatcher.WRITE_MESSAGE_INIT);
        // The draft is cleared first, so a later render shows an empty field.
        presenter.message = null;
        presenter.withView(CallbackDispatcher.WRITE_MESSAGE_FINISH_AND_CLOSE);
        presenter.messageSentSubject.onNext(nothing);
    }

    public static void onMessageSent(WriteCustomMessagePresenter presenter) {
        presenter.message = null;
        presenter.withView(CallbackDispatcher.WRITE_MESSAGE_FINISH_AND_CLOSE);
        // Unlike cancel, a successful send also requests the message_sent toast.
        presenter.toastSubject.onNext(R.string.message_sent);
        presenter.messageSentSubject.onNext(Nothing.INSTANCE);
    }

    public static void setMessage(WriteCustomMessagePresenter presenter, String message) {
        presenter.message = message;
    }

    /**
     * render writes the stored draft back into the text field, so the view reflects message
     * whenever render runs.
     */
    @Override
    public final void render(Object o) {
        ((WriteCustomMessageView) o).setMessageText(message);
    }

}
