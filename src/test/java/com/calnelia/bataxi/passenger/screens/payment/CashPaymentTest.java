/*
 * Runs CashPaymentPresenter.confirmPayment against a hand-written PaymentService and a
 * PassengerStore on the default shared preferences, with analytics wired into the tracker
 * singleton. Work only runs when the test scheduler is triggered. After that, the test checks the
 * bill id passed to payInCash, a single completion event, and the last two analytics events
 * recorded.
 */
package com.calnelia.bataxi.passenger.screens.payment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.calnelia.bataxi.application.TestSchedulers;
import com.calnelia.bataxi.domain.entities.Bill;
import com.calnelia.bataxi.domain.entities.Payment;
import com.calnelia.bataxi.domain.entities.PaymentCardVerify;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.preferences.PassengerStore;
import com.calnelia.bataxi.passenger.screens.payment.cash.CashPaymentPresenter;
import com.calnelia.bataxi.passenger.webservice.payment.PaymentService;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.fenmetix.tracker.TrackerGcbaManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Confirming a cash payment pays the trip's bill, tracks it and completes the payment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashPaymentTest {

    @Test
    public void confirmedCashPaymentPaysTheBillAndCompletes() {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        // The tracker singleton logs through this analytics instance, so its events can be read
        // back at the end.
        TrackerGcbaManager.getInstance().firebaseAnalytics = analytics;
        List<Integer> paidBills = new ArrayList<>();
        // The bill's id of 12 is the value that must reach payInCash.
        CashPaymentPresenter presenter = new CashPaymentPresenter(new Gson().fromJson("{\"id\":12,\"price\":350}", Bill.class));
        presenter.schedulers = new TestSchedulers();
        // Only payInCash matters here. The other two calls return empty observables.
        presenter.paymentService = new PaymentService() {
            public Observable<PaymentCardVerify> searchPayment(int billNumber, String fecha) { return Observable.empty(); }
            public Observable<Payment> payWithMercadoPago(int billId, String paymentId) { return Observable.empty(); }
            // Records the bill id and answers with one empty Payment, so the flow goes on to
            // completion.
            public Observable<Payment> payInCash(int billId) {
                paidBills.add(billId);
                return Observable.just(new Payment());
            }
        };
        presenter.passengerStore = new PassengerStore(RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context)));
        // Stored so the presenter can read the passenger, who has zero trips. The test expects a
        // first-trip event right after the payment event.
        presenter.passengerStore.setPassenger(new Gson().fromJson("{\"id\":1,\"number_of_taxi_trips\":0}", com.calnelia.bataxi.domain.entities.Passenger.class));
        TestObserver<Nothing> completed = presenter.paymentCompleted.test();

        // confirmPayment only schedules its work. Nothing reaches the service until triggerActions
        // runs the test scheduler.
        presenter.confirmPayment();
        ((TestSchedulers) presenter.schedulers).scheduler.triggerActions();

        assertEquals(12, (int) paidBills.get(0));
        completed.assertValueCount(1);
        List<FirebaseAnalytics.Event> events = analytics.getEvents();
        // The payment event must be second to last and the first-trip event last, so their order
        // matters. Earlier events are ignored.
        assertEquals("pago_viaje", events.get(events.size() - 2).name);
        assertEquals("efectivo", events.get(events.size() - 2).params.getString("medio"));
        assertEquals("primer_viaje", events.get(events.size() - 1).name);
    }
}
