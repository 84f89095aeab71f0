/*
 * Filters screen. It parses a JSON list of TripFilter from the "filters" extra of the launching
 * intent, builds a FiltersPresenter from that list and attaches the presenter to a
 * FiltersAndroidView, which is also the content view. The presenter's dismissSubject is subscribed
 * with a ScreenActionConsumer bound to this activity. Back and up navigation both detach the
 * presenter before leaving.
 */
package com.calnelia.bataxi.passenger;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.passenger.screens.home.filters.FiltersAndroidView;
import com.calnelia.bataxi.passenger.screens.home.filters.FiltersPresenter;
import com.calnelia.bataxi.passenger.utils.TripFilter;

import java.util.List;

import app.logout.ScreenActionConsumer;

/*
 * Filters screen. Receives the chosen filters as JSON in the "filters" extra and detaches
 * the presenter before going back.
 */
public final class FiltersActivity extends ActivityWithSavedToken {

    public FiltersPresenter presenter;

    public Toolbar toolbar;

    @Override
    public final boolean onSupportNavigateUp() {

        presenter.detachView();

        this.onBackPressed();

        return false;
    }

    @Override
    public final void onBackPressed() {

        presenter.detachView();

        super.onBackPressed();
    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        FiltersAndroidView filtersAndroidView = new FiltersAndroidView(this);

        this.setContentView(filtersAndroidView);

        View toolbar = filtersAndroidView.findViewById(R.id.filters_toolbar);

        DbC.assertNotNull(toolbar);

        this.toolbar = (Toolbar) toolbar;

        this.toolbar.setTitle(R.string.filters_toolbar_title);

        this.setSupportActionBar(this.toolbar);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        final Gson gson = new Gson();

        // getExtras() is dereferenced without a check, so the activity must be started with
        // extras. If the "filters" key is missing, the string is null and Gson returns null for
        // the list.
        String chosenFiltersJson = this.getIntent().getExtras().getString("filters");

        // The anonymous TypeToken subclass keeps the generic List<TripFilter> type, so Gson builds
        // TripFilter elements instead of generic maps.
        List<TripFilter> filters = gson.fromJson(chosenFiltersJson, new TypeToken<List<TripFilter>>() {}.getType());

        this.presenter = new FiltersPresenter(filters);

        this.presenter.attachView(filtersAndroidView);


        this.presenter.dismissSubject.subscribe(new ScreenActionConsumer(

                this,3
        ));

    }

}
