/*
 * Builds a TripConfirmationPresenter for a trip between two addresses, backed by one named
 * preferences file that both stores share. A TestObserver on bookingRequests shows that a submit
 * without a payment method emits nothing. After the payment method and two filters are set, one
 * submit emits a single request. The test checks that request's addresses, payment type and tag
 * ids, then reads the stored filters and request info straight from the preferences.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.domain.entities.TaxiRequestInfo;
import com.calnelia.bataxi.passenger.preferences.TaxiRequestInfoStore;
import com.calnelia.bataxi.passenger.preferences.TripFilterStore;
import com.calnelia.bataxi.passenger.screens.payment.PaymentMethod;
import com.calnelia.bataxi.passenger.utils.TripFilter;
import com.calnelia.bataxi.passenger.webservice.taxi_booking.TaxiBookingRequest;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import io.reactivex.observers.TestObserver;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The confirmed trip request carries the payment method and the chosen filters' ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TripConfirmationPresenterTest {

    @Test
    public void requestCarriesPaymentAndFilterIdsOnlyOncePaymentIsChosen() {
        Context context = RuntimeEnvironment.getApplication();
        // Both stores use this one RxSharedPreferences, so the test can read their keys directly
        // at the end.
        RxSharedPreferences preferences = RxSharedPreferences.create(context.getSharedPreferences("trip_confirmation_test", 0));
        Address from = new Address("Av. Corrientes 1000", -34.6037, -58.3816, true);
        Address to = new Address("Av. Cabildo 2000", -34.5600, -58.4560, true);
        // Only origin and destination are given; the third value is null.
        TripConfirmationPresenter presenter = new TripConfirmationPresenter(new TaxiRequestInfo(from, to, null));
        presenter.tripFilterStore = new TripFilterStore(preferences);
        presenter.taxiRequestInfoStore = new TaxiRequestInfoStore(preferences);
        // Subscribed before any submit, so that no emitted request is missed.
        TestObserver<TaxiBookingRequest> requests = presenter.bookingRequests.test();

        // Without a payment method the confirm click requests nothing.
        TripConfirmationPresenter.submitRequest(presenter);
        requests.assertNoValues();

        // The payment method and the filters are both set before the second submit, which is the
        // one expected to emit.
        presenter.setPaymentMethod(PaymentMethod.CASH);
        presenter.setChosenFilters(Arrays.asList(TripFilter.BIG_SIZE_CAR, TripFilter.PROVINCE_TRIP));
        TripConfirmationPresenter.submitRequest(presenter);

        // Exactly one value in all, so the first submit emitted nothing later either.
        requests.assertValueCount(1);
        TaxiBookingRequest request = requests.values().get(0);
        assertEquals(from, request.fromAddress);
        assertEquals(to, request.toAddress);
        assertEquals(PaymentMethod.CASH, request.paymentType);
        // The tag ids follow the chosen filters' order: BIG_SIZE_CAR gives 1 and PROVINCE_TRIP
        // gives 4.
        assertEquals(Arrays.asList(1, 4), request.tagIds);
        // The filters and the request are kept for an expired booking (change preferences, retry).
        assertEquals("[\"BIG_SIZE_CAR\",\"PROVINCE_TRIP\"]", preferences.getString("stored_trip_filters").get());
        // The filters are stored as a JSON array of enum names; the request info is checked only
        // by the destination text it contains.
        assertTrue(preferences.getString("stored_request_info").get().contains("Av. Cabildo 2000"));
    }
}
