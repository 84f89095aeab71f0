/*
 * Trip confirmation screen built around a TripConfirmationPresenter. onCreate may first launch
 * FiltersActivity. It then builds the view and toolbar, injects itself, and loads a
 * TaxiRequestInfo from the intent or, failing that, from the deep link store. Finally it
 * subscribes TripConfirmationCallback instances to the presenter's confirm and booking streams and
 * keeps both disposables together. A result for request 2223 replaces the filters, and a result
 * for request 1234 sets card payment on the presenter.
 */
package com.calnelia.bataxi.passenger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnelia.bataxi.domain.entities.TaxiRequestInfo;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.preferences.DeepLinkStore;
import com.calnelia.bataxi.passenger.screens.home.trip_confirmation.TripConfirmationAndroidView;
import com.calnelia.bataxi.passenger.screens.home.trip_confirmation.TripConfirmationPresenter;
import com.calnelia.bataxi.passenger.screens.payment.PaymentMethod;
import com.calnelia.bataxi.passenger.utils.TripFilter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

// Trip confirmation screen; returns the booking request to the caller as JSON.

public final class TripConfirmationActivity extends ActivityWithSavedToken {

	public static final int DEFAULT_VALUE = 0;

	public Toolbar toolbar;

	public TripConfirmationPresenter presenter;

	public final CompositeDisposable disposables = new CompositeDisposable();

	@Inject
	public DeepLinkStore deepLinkStore;

	/**
	 * Starts empty and is replaced by each list that FiltersActivity returns. Every reopening of
	 * the filters screen therefore sends the last chosen list.
	 */
	@NotNull
	public List<TripFilter> filters = new ArrayList<>();

	public final void openFiltersScreen() {

		final Intent intent = new Intent(this,FiltersActivity.class);

		final Gson gson = new Gson();

		// The list goes out as JSON under the "filters" key. FiltersActivity reads that key, and
		// onActivityResult reads the same key back.
		final String json = gson.toJson(this.filters);

		intent.putExtra("filters",json);

		startActivityForResult(intent,2223);

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Here we get the chosenFilters from the Filters Activity and pass them to the presenter.
		if(requestCode==2223 && resultCode == RESULT_OK){

			final Gson gson = new Gson();

			// data and its extras are dereferenced without a check, so a RESULT_OK reply for 2223
			// must carry extras.
			String filters = data.getExtras().getString("filters");

			// The chained assignment stores the parsed list in this.filters before the presenter
			// receives it. Both therefore hold the same list instance.
			final List<TripFilter> chosenFilters = this.filters = gson.fromJson(filters, new TypeToken<List<TripFilter>>() {}.getType());

			this.presenter.setChosenFilters(chosenFilters);
		}
		if(requestCode == 1234 && resultCode == RESULT_OK){

			this.presenter.setPaymentMethod(PaymentMethod.CARD);

		}
	}


	@Override
	public final boolean onSupportNavigateUp() {

		this.onBackPressed();

		return true;
	}

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Only the presence of the extra matters, not its value. The filters screen is started
		// before the content view or presenter exist.
		boolean are_passengers_allowed = this.getIntent().hasExtra("go_to_filters_activity");

		if(are_passengers_allowed) this.openFiltersScreen();

		TripConfirmationAndroidView tripConfirmationAndroidView = new TripConfirmationAndroidView(this);

		this.setContentView(tripConfirmationAndroidView);

		View toolbar = tripConfirmationAndroidView.findViewById(R.id.trip_confirmation_toolbar);

		DbC.assertNotNull(toolbar);

		this.toolbar = (Toolbar) toolbar;

		this.toolbar.setTitle(R.string.trip_confirmation_title);

		this.setSupportActionBar(this.toolbar);

		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		this.getSupportActionBar().setDisplayShowHomeEnabled(true);

		// Must run before deepLinkStore is read in the fallback below, which would otherwise
		// dereference a null field.
		Injector.inject(this);

		final Gson gson = new Gson();

		String taxiRequestInfoJson = this.getIntent().getExtras().getString("taxi_request_info");

		TaxiRequestInfo taxiRequestInfo = gson.fromJson(taxiRequestInfoJson, TaxiRequestInfo.class);

		final boolean wasTaxiRequestInfoSaved = taxiRequestInfo!=null;

		// Fall back to the request info stored by the deep link store
		if (!wasTaxiRequestInfoSaved) {

			// Reached only when the intent's JSON is missing or parses to null. The request info
			// then comes from the string the deep link store saved under the same key.
			String taxiRequestInfoString = this.deepLinkStore.preferences.getString("taxi_request_info").get();

			taxiRequestInfo = gson.fromJson(taxiRequestInfoString, TaxiRequestInfo.class);
		}

		this.presenter = new TripConfirmationPresenter(taxiRequestInfo);

		Injector.inject(this.presenter);

		this.presenter.attachView(tripConfirmationAndroidView);

		// DEFAULT_VALUE (0) selects the callback branch that opens the filters screen on every
		// confirm event. Kind 1 selects the branch that detaches the presenter, returns the
		// booking JSON with RESULT_OK and finishes.
		final Disposable confirmDisposable = this.presenter.confirmSubject.subscribe(new TripConfirmationCallback(

				this,DEFAULT_VALUE
		));

		final Disposable bookingDisposable = this.presenter.bookingRequests.subscribe(new TripConfirmationCallback(

				this,1
		));

		// Both subscriptions live in one CompositeDisposable so they can be released with a single
		// call.
		this.disposables.addAll(confirmDisposable,bookingDisposable);

	}

}
