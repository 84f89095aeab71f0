/*
 * A real presenter and Android view are wired to a fake MessageService that records each send as
 * "tripId:text", and clicks on the view's send button drive the presenter. Schedulers come from
 * TestSchedulers, so the send runs only when the test triggers the scheduler's actions.
 */
package com.calnelia.bataxi.android.screens;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.android.screens.send_message.write_custom_message.WriteCustomMessageAndroidView;
import com.calnelia.bataxi.android.screens.send_message.write_custom_message.WriteCustomMessagePresenter;
import com.calnelia.bataxi.android.utils.webservices.message.MessageService;
import com.calnelia.bataxi.application.TestSchedulers;
import com.calnelia.bataxi.domain.entities.Message;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.values.Nothing;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A custom message typed in the popup goes to the driver of the current trip; a blank one does not. */
@RunWith(RobolectricTestRunner.class)
public class WriteCustomMessageTest {

    @Test
    public void typedMessageIsSentForTheTripAndBlankOneIsRefused() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The view built below takes this theme from the activity.
        activity.setTheme(R.style.AppTheme);
        List<String> sent = new ArrayList<>();
        WriteCustomMessagePresenter presenter = new WriteCustomMessagePresenter();
        presenter.schedulers = new TestSchedulers();
        presenter.messageService = new MessageService() {
            public Observable<List<Message>> getUnreadMessages(int id) { return Observable.empty(); }
            public Observable<Message> markMessageAsRead(int notificationId) { return Observable.empty(); }
            public Observable<Message> sendMessage(int taxiTripId, String messageToSend) {
                sent.add(taxiTripId + ":" + messageToSend);
                return Observable.just(new Message());
            }
        };
        // Only id 9 is set; the send uses this id as the trip.
        presenter.setTaxiTrip(new Gson().fromJson("{\"id\":9}", TaxiTrip.class));
        WriteCustomMessageAndroidView view = new WriteCustomMessageAndroidView(activity);
        // Observers are attached before any click so every toast and the close signal are
        // recorded.
        TestObserver<Integer> toasts = presenter.toastSubject.test();
        TestObserver<Nothing> closed = presenter.messageSentSubject.test();
        presenter.attachView(view);

        // Clicking with an empty field must produce the empty-message toast and no send.
        view.sendButton.performClick();
        view.messageEditText.setText("Estoy bajando");
        // This click queues the send; nothing reaches the fake service until triggerActions runs
        // the test scheduler.
        view.sendButton.performClick();
        ((TestSchedulers) presenter.schedulers).scheduler.triggerActions();

        assertEquals(1, sent.size());
        assertEquals("9:Estoy bajando", sent.get(0));
        // Toasts arrive in click order: the refusal first, then the confirmation after the
        // triggered send.
        toasts.assertValues(R.string.message_can_not_be_empty, R.string.message_sent);
        closed.assertValueCount(1);
    }
}
