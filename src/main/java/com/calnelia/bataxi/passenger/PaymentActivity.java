package com.calnelia.bataxi.passenger;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.bluelinelabs.conductor.ActivityHostedRouter;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.gson.Gson;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.payment.PaymentMethod;
import com.calnelia.bataxi.passenger.utils.BrowserEventManager;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

import app.logout.ScreenActionConsumer;

/**
 * This activity handles payment flow and browser deep link callbacks.
 */
public final class PaymentActivity extends ActivityWithSavedToken {

	public static final int DEFAULT_VALUE = 0;

	@Nullable
	public ActivityHostedRouter router;
	@Nullable
	public Controller controller;

	@Nullable
	public Toolbar toolbar;

	public SharedPreferences appSharedPreferences;

	public final PublishSubject<String> paymentIdSubject = PublishSubject.create();
	public final PublishSubject<Nothing> failureSubject = PublishSubject.create();
	public final PublishSubject<Nothing> closeSubject = PublishSubject.create();

	public final Gson gson = new Gson();
	public Intent intent;

	public LambdaObserver observer;

	public long browserLeftAt = 0;

	/**
	 * Set by onPaymentCompleted once the trip's payment is confirmed. A browser return after that
	 * is not reported as an unfinished payment.
	 */
	public boolean paymentFinished = false;

	public void onPaymentCompleted() {
		this.paymentFinished = true;
	}

	/**
	 * Whether the intent carries a bataxi or http deep link
	 */
	public boolean isPaymentDeepLink(Intent intent) {
		return intent.getData()!=null&&("bataxi".equals(intent.getData().getScheme())||"http".equals(intent.getData().getScheme()));
	}

	/**
	 * Extracts and processes payment callback data from browser return intent
	 */
	public void handlePaymentResult(Intent intent) {
		Uri uri = intent.getData();

		if (uri != null) {
			if ("success".equals(uri.getHost())) {
				String paymentId = uri.getQueryParameter("payment_id");

				paymentIdSubject.onNext(paymentId);

				this.disposeObserver();

			} else if ("paymenterror".equals(uri.getHost())) {

				failureSubject.onNext(Nothing.INSTANCE);

				this.disposeObserver();

			}

		} else {
			failureSubject.onNext(Nothing.INSTANCE);

			this.disposeObserver();

		}
	}

	/**
	 * Sets up toolbar with consistent configuration
	 */
	public void setupToolbar(String title) {
		this.toolbar = this.findViewById(R.id.my_toolbar);

		this.toolbar.setTitle(title);

		this.setSupportActionBar(this.toolbar);

		this.setNavigationEnabled(true);

	}

	/**
	 * Safely enables or disables navigation with null checks
	 */
	public void setNavigationEnabled(boolean enabled) {
		if (this.getSupportActionBar() != null) {
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
			this.getSupportActionBar().setDisplayShowHomeEnabled(enabled);
		}
	}

	@Override
	public final boolean onSupportNavigateUp() {
		this.onBackPressed();

		return true;
	}

	/**
	 * Forward activity results to the current controller.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Forward the result to the current controller in the router
		if (controller != null) {
			controller.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.intent = this.getIntent();

		this.observer = (LambdaObserver) BrowserEventManager.INSTANCE.events.subscribe(new ScreenActionConsumer(

				this, 4
		));

		if (isPaymentDeepLink(intent)) {

			this.setContentView(R.layout.payment_activity);

			ViewGroup container = findViewById(R.id.container_ly);

			this.appSharedPreferences = this.getApplicationContext().getSharedPreferences("data", Context.MODE_PRIVATE);

			String paymentMethodString = this.appSharedPreferences.getString("payment_method", "");

			final PaymentMethod paymentMethod = this.gson.fromJson(paymentMethodString, PaymentMethod.class);

			// A return link with no payment under way (none stored) has nothing to show.
			if (paymentMethod == null) {
				this.finish();
				return;
			}

			String taxiTripString = this.appSharedPreferences.getString("taxi_trip", "");

			final TaxiTrip taxiTrip = this.gson.fromJson(taxiTripString, TaxiTrip.class);

			this.setupToolbar(this.getString(R.string.make_payment));

			this.router = (ActivityHostedRouter) Conductor.attachRouter(this, container, savedInstanceState);

			if (!router.hasRootController()) {

				this.controller = paymentMethod.getPaymentNavigator(router, taxiTrip, Boolean.TRUE);

				this.router.pushController(RouterTransaction.with(controller));
			}
			else this.controller = router.getBackstack().get(0).controller();
		}
		else {


			this.setContentView(R.layout.payment_activity);

			ViewGroup container = findViewById(R.id.container_ly);

			final PaymentMethod paymentMethod = (PaymentMethod) this.getIntent().getSerializableExtra("payment_method");

			String taxiTripString = this.getIntent().getStringExtra("taxi_trip");

			final TaxiTrip taxiTrip = this.gson.fromJson(taxiTripString, TaxiTrip.class);


			// Set up toolbar on the activity (not individual payment method controllers)
			this.setupToolbar(this.getString(R.string.make_payment));

			this.appSharedPreferences = this.getApplicationContext().getSharedPreferences("data", Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = this.appSharedPreferences.edit();

			editor.putString("payment_method", this.gson.toJson(paymentMethod));
			editor.putString("taxi_trip", this.gson.toJson(taxiTrip));

			editor.apply();

			this.router = (ActivityHostedRouter) Conductor.attachRouter(this, container, savedInstanceState);

			if (!router.hasRootController()) {

				this.controller = paymentMethod.getPaymentNavigator(router, taxiTrip, Boolean.FALSE);

				this.router.pushController(RouterTransaction.with(controller));
			}
			else this.controller = router.getBackstack().get(0).controller();

		}

	}

	@Override
	public final void onDestroy() {

		super.onDestroy();

		this.disposeObserver();

	}

	public void disposeObserver() {

		if (this.observer!=null&&!this.observer.isDisposed()) {
			DisposableHelper.dispose(this.observer);
		}

	}

	/**
	 * Handle new intents for browser payment callbacks.
	 * setIntent() is called to ensure getIntent() works in other lifecycle methods.
	 */
	@Override
	public final void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		
		// Always update the stored intent for consistency
		this.setIntent(newIntent);
		
		if (isPaymentDeepLink(newIntent)) {
			handlePaymentResult(newIntent);
		} else {
			failureSubject.onNext(Nothing.INSTANCE);
		}
	}

	/**
	 * Handles a pending deep link from the launch intent; otherwise reports a browser return
	 * when more than 500 ms have passed since browserLeftAt was set.
	 */
	@Override
	public final void onResume() {

		super.onResume();

        if (this.intent != null&&isPaymentDeepLink(this.intent)) {
            this.handlePaymentResult(this.intent);

            this.intent = null;
        }

		else {
        	long now = System.currentTimeMillis();
        	
        	if (this.browserLeftAt > 0 && (now - this.browserLeftAt) > 500) {
				
				BrowserEventManager.INSTANCE.events.onNext("BROWSER_RETURNED");
				
				// Reset the timer
				this.browserLeftAt = 0;
			}
			
		}
		
	}

}
