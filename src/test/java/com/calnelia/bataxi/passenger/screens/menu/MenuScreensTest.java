/*
 * Builds several menu screens straight from their view and presenter classes under Robolectric,
 * without an activity, and checks what each one shows and emits. In most tests a TestObserver
 * subscribes to a presenter subject before attachView runs. Clicks are then simulated on the
 * view's fields. One test only inflates layouts and checks which widget class sits behind each id.
 * The last test passes exceptions directly to the lost-object request consumer and checks which
 * error string each failure maps to.
 */
package com.calnelia.bataxi.passenger.screens.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import ar.gob.buenosaires.bataxi.pasajero.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnelia.bataxi.domain.entities.MissingItemClaim;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.RequestFailed;
import com.calnelia.bataxi.domain.utils.RequestResult;
import com.calnelia.bataxi.domain.utils.TaxiTripUtils;
import com.calnelia.bataxi.passenger.screens.menu.about_taxi.about_taxi_main_view.AboutTaxiPresenter;
import com.calnelia.bataxi.passenger.screens.menu.about_taxi.about_taxi_main_view.AboutTaxiView;
import com.calnelia.bataxi.passenger.screens.menu.about_taxi.terms_and_conditions.TermsAndConditionsView;
import com.calnelia.bataxi.passenger.screens.menu.about_taxi.useful_information.UsefulInformationView;
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_reason.SelectReasonPresenter;
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_reason.SelectReasonView;
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.confirm_request.ConfirmLostObjectPresenter;
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.confirm_request.ConfirmLostObjectView;
import com.calnelia.bataxi.passenger.screens.menu.utils.ClaimCategoryStringResources;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.SelectTripView;
import com.calnelia.bataxi.android.utils.MenuSectionTitleDescription;
import com.calnelia.bataxi.android.utils.RateTripBox;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.google.gson.Gson;

import io.reactivex.observers.TestObserver;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import app.gardara.LostObjectRequestConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Menu screens built from their own views and presenters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuScreensTest {

    /**
     * Views are built on a theme-wrapped application context, so layouts that read attributes from
     * the app theme can inflate.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void aboutScreenShowsTheVersionAndOpensTerms() {
        AboutTaxiView view = new AboutTaxiView(context);
        AboutTaxiPresenter presenter = new AboutTaxiPresenter();
        TestObserver<Object> terms = new TestObserver<>();
        // The observer subscribes before attachView, so any terms event emitted from attaching
        // onward is recorded.
        presenter.termsSubject.subscribe(terms);
        presenter.attachView(view);

        // contains is used instead of equals, so extra label text around the version in the same
        // view is allowed.
        assertTrue(view.appVersionText.getText().toString().contains("3.4.2-RC1"));
        view.termsLayout.performClick();
        // Exactly one value is required. A second emission, from attaching or from the click,
        // would fail here.
        terms.assertValueCount(1);
        // These two views are only constructed. The test needs nothing more than their
        // constructors completing without throwing.
        new TermsAndConditionsView(context);
        new UsefulInformationView(context);
    }

    /** Views of these screens wait for the shared presenter and callback classes; their layouts already hold what they cast to. */
    @Test
    public void pendingScreenLayoutsHoldTheViewsTheirClassesLookUp() {
        // Each layout is inflated against a throwaway FrameLayout parent with attachToRoot false.
        // Layout params resolve, but the view is never attached.
        LayoutInflater inflater = LayoutInflater.from(context);
        View suggestion = inflater.inflate(R.layout.send_suggestions, new FrameLayout(context), false);
        assertTrue(suggestion.findViewById(R.id.enter_suggestion) instanceof MaterialEditText);
        assertTrue(suggestion.findViewById(R.id.send_suggestion) instanceof Button);
        View claim = inflater.inflate(R.layout.claim_description, new FrameLayout(context), false);
        assertTrue(claim.findViewById(R.id.problem_description) instanceof MaterialEditText);
        assertTrue(claim.findViewById(R.id.continue_button) instanceof Button);
        assertTrue(claim.findViewById(R.id.claim_description_section) instanceof MenuSectionTitleDescription);
        View cash = inflater.inflate(R.layout.cash_payment, new FrameLayout(context), false);
        assertTrue(cash.findViewById(R.id.payment_amount) instanceof TextView);
        assertTrue(cash.findViewById(R.id.confirm_payment) instanceof Button);
        assertTrue(cash.findViewById(R.id.change_payment_method) instanceof Button);
        View verify = inflater.inflate(R.layout.verify_driver_main, new FrameLayout(context), false);
        // Only presence is required for the two entry layouts, not any particular class.
        assertTrue(verify.findViewById(R.id.scan_qr_layout) != null && verify.findViewById(R.id.enter_drivers_data_layout) != null);
        View rate = inflater.inflate(R.layout.rate_trip_view, new FrameLayout(context), false);
        // The three rating groups are checked in one loop, and each id must resolve to a
        // RateTripBox.
        for (int box : new int[] {R.id.driving_quality_rate_box, R.id.service_quality_rate_box, R.id.service_state_rate_box}) {
            assertTrue(rate.findViewById(box) instanceof RateTripBox);
        }
        assertTrue(rate.findViewById(R.id.send_rate_button) instanceof Button);
    }

    @Test
    public void tripListShowsEachFinishedTripAndEmitsTheClickedOne() {
        // Gson fills only the id and both address texts. Every other field keeps its default.
        TaxiTrip trip = new Gson().fromJson("{\"id\":3,\"taxi_booking_offer\":{\"taxi_booking\":{"
                + "\"from_address\":{\"text\":\"Corrientes 1234\"},\"to_address\":{\"text\":\"Florida 100\"}}}}", TaxiTrip.class);
        // startedAt is not in the JSON, so it is set to now before the trip is grouped by date.
        trip.startedAt = new Date();
        SelectTripView view = new SelectTripView(context, null);
        // Subscribing before any data is loaded makes sure the later row click is captured.
        TestObserver<TaxiTrip> clicks = view.tripClicks().test();

        // One trip grouped by date gives one section: a header at position 0 and the trip row at
        // position 1, which is why the count below is 2.
        view.setTripHistoryData(TaxiTripUtils.groupByDate(new ArrayList<>(Collections.singletonList(trip))));
        // RecyclerView creates no view holders until it is measured and laid out, so it gets an
        // exact 480 by 800 size. Without this, findViewHolderForAdapterPosition would return null.
        view.tripsList.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        view.tripsList.layout(0, 0, 480, 800);
        assertEquals(2, view.tripsList.getAdapter().getItemCount());
        // Position 1 is the trip row. Position 0 is the date header.
        view.tripsList.findViewHolderForAdapterPosition(1).itemView.performClick();
        clicks.assertValue(trip);

        // Loading an empty list must switch to the empty screen and show its travel-now button.
        view.setTripHistoryData(Collections.emptyList());
        assertEquals(View.VISIBLE, view.emptyScreen.getVisibility());
        assertEquals(View.VISIBLE, view.emptyScreen.travelNowButton.getVisibility());
    }

    @Test
    public void claimReasonCarriesItsWebServiceText() {
        SelectReasonView view = new SelectReasonView(context);
        SelectReasonPresenter presenter = new SelectReasonPresenter();
        TestObserver<ClaimCategoryStringResources> chosen = new TestObserver<>();
        // Subscribed before attachView, so the category chosen by the click below is captured.
        presenter.categorySubject.subscribe(chosen);
        presenter.attachView(view);

        // attachView adds one child to reasonsLayout for each entry in reasonMap.
        assertEquals(SelectReasonPresenter.reasonMap.size(), view.reasonsLayout.getChildCount());
        // The reason view is looked up by a string resource id, so each row's view id equals its
        // title resource.
        view.findViewById(R.string.incorrect_bill_price).performClick();
        ClaimCategoryStringResources reason = chosen.values().get(0);
        // The chosen reason carries both the displayed title and a second string resource for the
        // same reason.
        assertEquals(R.string.incorrect_bill_price, reason.titleResId);
        assertEquals(R.string.incorrect_bill_price_ws, reason.subtitleResId);
    }

    @Test
    public void lostObjectConfirmationShowsTheClaimAndSendsIt() {
        // The route, driver name and time come from one builder setter. The time here is the
        // epoch.
        MissingItemClaim claim = new MissingItemClaim(new MissingItemClaim.Builder()
                .setItemName("Paraguas")
                .setDescription("Negro")
                .setTaxiTripID(7)
                .setTripRouteDriverAndTime("Corrientes 1234", "Juan", new Date(0)));
        ConfirmLostObjectPresenter presenter = new ConfirmLostObjectPresenter(claim);
        ConfirmLostObjectView view = new ConfirmLostObjectView(context);
        TestObserver<MissingItemClaim> sent = new TestObserver<>();
        presenter.claimSubject.subscribe(sent);
        // Attaching after subscribing means the send click's emission is recorded.
        presenter.attachView(view);

        // The fields must show the item name, driver and route exactly as set on the claim.
        assertEquals("Paraguas", view.objectNameField.getText().toString());
        assertEquals("Juan", view.taxiDriverNameView.getText().toString());
        assertEquals("Corrientes 1234", view.routeView.getText().toString());
        view.sendButton.performClick();
        // assertValue requires a single emission equal to the claim handed to the presenter.
        sent.assertValue(claim);
    }

    @Test
    public void lostObjectReportFailureNamesItsCause() {
        // Built without a claim, since only its result subject is exercised here.
        ConfirmLostObjectPresenter presenter = new ConfirmLostObjectPresenter();
        TestObserver<RequestResult> results = new TestObserver<>();
        presenter.resultSubject.subscribe(results);

        // An UnknownHostException, which a host lookup throws when there is no connection, is
        // passed first. An IllegalStateException follows.
        new LostObjectRequestConsumer(presenter, 2).accept(new UnknownHostException());
        new LostObjectRequestConsumer(presenter, 2).accept(new IllegalStateException());

        // Results arrive in call order, so index 0 is the host failure and index 1 is the other
        // one. Each is a RequestFailed whose errorCode is a string resource.
        assertEquals(R.string.internet_connection_error, ((RequestFailed) results.values().get(0)).errorCode);
        assertEquals(R.string.lost_object_error, ((RequestFailed) results.values().get(1)).errorCode);
    }
}
