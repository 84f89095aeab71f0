/*
 * Lets the user type a street query and pick one standardized address, which goes back to the
 * caller as an activity result. Query text is debounced and passed on the main thread to an
 * EmitterDispatcher. onQueryTextChanged starts address searches, and optionally place searches,
 * through CallejeroManager, with callbacks built around the presenter. The presenter's view field
 * is set in onResume and cleared in onPause, so it is null while the screen is paused. A chosen
 * address is moved to the front of the cached recent searches before the screen closes.
 */
package com.fenmetix.callejero.ui.search;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.fenmetix.callejero.CallejeroManager;
import com.fenmetix.callejero.cache.CacheManager;
import com.fenmetix.callejero.cache.SearchesOnSubscribe;
import com.fenmetix.callejero.model.StandardizedAddress;
import com.fenmetix.callejero.ui.EmitterDispatcher;
import com.fenmetix.callejero.ui.search.adapter.CallejeroAdapter;
import com.jayway.jsonpath.Configuration;
import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.spi.json.JsonOrgJsonProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressSearchActivity extends AppCompatActivity implements AddressSearchView {

    /** Typing pauses this long before a search starts. */
    public static final long QUERY_DEBOUNCE_MS = 500;
    /** The recent searches appear once the opening reveal (700 ms) has played. */
    public static final long CACHED_SEARCHES_DELAY_MS = 700;

    public ListView resultsList;
    public ProgressBar progressBar;
    public TextView errorView;
    public TextView currentAddressView;
    public LinearLayout rootLayout;
    public AddressSearchPresenter presenter;
    /**
     * Read from the _SHOW_PIN_ extra and passed to each new CallejeroAdapter.
     */
    public boolean showPin;
    /**
     * Read from the _SHOW_LABEL_ extra. When true, the current-address label is made visible;
     * otherwise its visibility is left as the layout declares it.
     */
    public boolean showLabel;
    public TextView versionView;
    public SearchView searchView;
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slide-up entrance is paired with the slide-down exit applied in finish.
        overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_no_change);
        setContentView(R.layout.activity_search_address);

        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // used below, or those calls would have no bar to act on.
        setSupportActionBar((Toolbar) findViewById(R.id.search_address_toolbar));
        setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The presenter gets only the application context; the activity attaches itself as the
        // presenter's view later, in onResume.
        presenter = new AddressSearchPresenter(this.getApplicationContext());
        showPin = getIntent().getBooleanExtra("_SHOW_PIN_", false);
        showLabel = getIntent().getBooleanExtra("_SHOW_LABEL_", false);
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        versionView = (TextView) findViewById(R.id.nroVersion);
        searchView = (SearchView) findViewById(R.id.search_address_view);
        searchView.setIconifiedByDefault(false);
        searchView.requestFocus();
        versionView.setText(String.format("v%s", "1.2.4"));
        // Query changes (the current text first, then each change) are debounced, then observed on
        // the main thread because the handling updates views.
        Observable.create((Emitter<CharSequence> emitter) -> {
            // The listener is installed only when the observable is subscribed, so nothing is
            // emitted before the chain below exists.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Every edit is emitted. With BackpressureMode.LATEST only the newest value is
                    // kept if downstream falls behind. Debounce then passes a value only after 500
                    // ms of quiet: typing "cor", "corr" and "corri" in quick succession delivers
                    // just "corri".
                    emitter.onNext(newText);
                    return true;
                }
            });
            // Unsubscribing removes the listener, so the search view no longer feeds an emitter
            // nobody listens to.
            emitter.setCancellation(() -> searchView.setOnQueryTextListener(null));
            // The text already in the field is emitted first, so it gets searched even if the user
            // never edits it.
            emitter.onNext(searchView.getQuery());
        }, Emitter.BackpressureMode.LATEST)
                .debounce(QUERY_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmitterDispatcher(this, 1));

        resultsList = (ListView) findViewById(R.id.search_address_list);
        resultsList.setOnItemClickListener(new AddressItemClickListener((this)));

        progressBar = (ProgressBar) findViewById(R.id.search_address_progress);
        errorView = (TextView) findViewById(R.id.search_error);
        currentAddressView = (TextView) findViewById(R.id.currentAddress);
        // Clicks on the current-address label go to ActivityClickListener with selector 0.
        currentAddressView.setOnClickListener(new ActivityClickListener(this, 0));
        if ( showLabel )
            currentAddressView.setVisibility(View.VISIBLE);
        // Revela el layout con una animacion circular
        if ( android.os.Build.VERSION.SDK_INT > 21 ) {
            // The layout stays hidden until its first layout pass, when the reveal can measure it,
            // so it doesn't flash at full size first.
            rootLayout.setVisibility(LinearLayout.INVISIBLE);
            ViewTreeObserver viewTreeObserver = rootLayout.getViewTreeObserver();
            if ( viewTreeObserver.isAlive() )
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public void onGlobalLayout() {
                        // The reveal grows from the center. For a 1080 by 1920 layout, cx is 540,
                        // cy is 960 and the radius is 1920, which is more than the roughly 1101
                        // pixels from center to corner, so the whole layout is uncovered.
                        int cx = rootLayout.getWidth() / 2;
                        int cy = rootLayout.getHeight() / 2;
                        float finalRadius = Math.max(rootLayout.getWidth(), rootLayout.getHeight());
                        Animator anim = ViewAnimationUtils.createCircularReveal(rootLayout, cx, cy, 0, finalRadius);
                        anim.setDuration(700);
                        rootLayout.setVisibility(View.VISIBLE);
                        anim.start();
                        // Removing the listener makes the reveal run once. Otherwise every later
                        // layout pass would hide the layout and restart it.
                        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like back, so it also returns a canceled result.
        if ( item.getItemId() == android.R.id.home ) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Detaching here leaves presenter.view null while paused. onQueryTextChanged checks for
        // that before touching the view.
        presenter.view = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The view is reattached before the cached searches load, so their results have a view to
        // go to.
        presenter.view = this;
        CacheManager cacheManager = presenter.cacheManager;
        // The cache is read on an io thread. Results are delayed by CACHED_SEARCHES_DELAY_MS and
        // delivered on the main thread, because CachedSearchesSubscriber works with the presenter,
        // whose view is this activity.
        Observable.create(new SearchesOnSubscribe(cacheManager))
                .delay(CACHED_SEARCHES_DELAY_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CachedSearchesSubscriber(presenter));
    }

    @Override
    public final void clearResults() {
        progressBar.setVisibility(View.GONE);
        resultsList.setAdapter(null);
        resultsList.setVisibility(View.GONE);
    }

    @Override
    public final void showAddresses(String query, List<StandardizedAddress> addresses) {
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        // The first results after showLoading or clearResults build a new adapter with the current
        // query and pin setting. Later calls reuse that adapter.
        if ( resultsList.getAdapter() == null ) {
            resultsList.setAdapter(new CallejeroAdapter(addresses, query, showPin));
        } else {
            final CallejeroAdapter items = (CallejeroAdapter) resultsList.getAdapter();


            // The new addresses are added only when the adapter's list is empty. Otherwise its
            // current contents are just redrawn.
            if ( items.addresses.isEmpty() ) {
                items.addresses.addAll(addresses);
            }

            items.notifyDataSetChanged();
        }


        resultsList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // Dropping the adapter makes the next showAddresses build a fresh one for the new query.
        resultsList.setAdapter(null);
        resultsList.setVisibility(View.GONE);
    }

    @Override
    public final void showEmptyResults() {
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Unlike showNetworkError, this leaves the results list's visibility unchanged.
        errorView.setText(R.string.search_empty_results_error);
    }

    @Override
    public final void showNetworkError() {
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(R.string.search_network_error);
        resultsList.setVisibility(View.GONE);
    }

    public final void returnSelectedAddress(StandardizedAddress selectedAddress) {
        final Intent result = new Intent();
        // The caller's request id is echoed back, defaulting to 0 when the extra is absent.
        result.putExtra("_REQUEST_ID_DATA_", getIntent().getIntExtra("_REQUEST_ID_DATA_", 0));
        if ( selectedAddress == null ) {
            // A null selection ends the screen with result code 15001 and only the request id,
            // leaving the cache untouched.
            setResult(15001, result);
            finish();
            return;
        }

        /*
         * Searchs en cache
         */
        CacheManager cacheManager = presenter.cacheManager;
        JSONObject searches = cacheManager.getSearches();
        if ( searches != null ) {
            // The filter matches cached entries whose street_code equals the selection's. For
            // street code 12345 the path is $.searchs[?(@.street_code == '12345')].
            String path = "$.searchs[?(@.street_code == '" + selectedAddress.getStreetCode() + "')]";
            // Read with the org.json provider, so the matches come back as an org.json JSONArray.
            Configuration orgJson = Configuration.builder().jsonProvider(new JsonOrgJsonProvider()).build();
            // The match is run on the raw _SEARCHS_ preference string, not on the searches object
            // read above. A filter path yields an array, which may be empty.
            JSONArray matches = (JSONArray) JsonPath.using(orgJson).parse(cacheManager.preferences.getString("_SEARCHS_", "")).read(path);
            StandardizedAddress cachedAddress;
            try {
                // When nothing matched, getJSONObject(0) throws on the empty array. That is
                // caught, and cachedAddress stays null, so the selection is treated as a new
                // entry.
                cachedAddress = cacheManager.fromJson(matches.getJSONObject(0));
            } catch (Exception e) {
                Log.d("ERROR", matches.toString());
                e.printStackTrace();
                cachedAddress = null;
            }

            if ( cachedAddress != null ) {
                // Ya estaba guardada: se pasa al principio sin repetirla
                try {
                    JSONArray cached = searches.getJSONArray("searchs");
                    List<StandardizedAddress> addresses = new ArrayList<>();
                    // The selection goes first, and the loop below skips every cached entry with
                    // the same street code, so the address isn't listed twice.
                    addresses.add(selectedAddress);
                    for (int i = 0; i < cached.length(); i++) {
                        StandardizedAddress address = cacheManager.fromJson(cached.getJSONObject(i));
                        if ( address.getStreetCode() != selectedAddress.getStreetCode() ) {
                            addresses.add(address);
                        }
                    }
                    JSONArray updated = new JSONArray();
                    for (int i = 0; i < addresses.size(); i++) {
                        JSONObject json = cacheManager.toJson(addresses.get(i));
                        // Entries that toJson can't convert are left out of the saved list.
                        if ( json != null ) {
                            updated.put(json);
                        }
                    }
                    searches.put("searchs", updated);
                    // Overwrites the stored list with the reordered one.
                    cacheManager.saveSearches(searches.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Nueva: se agrega al principio y se descarta la mas vieja
                try {
                    JSONArray cached = searches.getJSONArray("searchs");
                    List<StandardizedAddress> addresses = new ArrayList<>();
                    for (int i = 0; i < cached.length(); i++) {
                        // Every cached entry is kept here, because the earlier street code match
                        // found none.
                        addresses.add(cacheManager.fromJson(cached.getJSONObject(i)));
                    }
                    // Inserting at the front keeps the newest search first.
                    addresses.add(0, selectedAddress);
                    // The size is checked after the insert. With 9 cached entries the list reaches
                    // 10 and the last is dropped, leaving 9. With 8 entries it reaches 9 and
                    // nothing is dropped.
                    if ( addresses.size() >= 10 ) {
                        addresses.remove(addresses.size() - 1);
                    }
                    JSONArray updated = new JSONArray();
                    for (int i = 0; i < addresses.size(); i++) {
                        JSONObject json = cacheManager.toJson(addresses.get(i));
                        if ( json != null ) {
                            updated.put(json);
                        }
                    }
                    searches.put("searchs", updated);
                    cacheManager.saveSearches(searches.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Agrego la variable
        result.putExtra("_STANDARDIZED_ADDRESS_DATA_", selectedAddress);

        // A successful result carries the request id and the selected address under
        // _STANDARDIZED_ADDRESS_DATA_.
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Static, so the caller passes the activity explicitly. The label always echoes the text. Text
     * shorter than 3 characters starts no search and leaves earlier results on screen.
     */
    public static void onQueryTextChanged(AddressSearchActivity activity, CharSequence text) {
        activity.currentAddressView.setText(text);

        if ( text.length() >= 3 ) {

            // Both flags come from the launching intent and default to false.
            boolean onlyAddresses = activity.getIntent().getBooleanExtra("_SHOW_ADDRESS_FROM_CABA_", false);
            boolean onlyPlaces = activity.getIntent().getBooleanExtra("_SHOW_PLACES_", false);

            AddressSearchPresenter presenter = activity.presenter;
            String query = text.toString();
            if ( query == null || query.isEmpty() ) {
                if ( presenter.view != null ) {
                    presenter.view.clearResults();
                    return;
                }
            }
            if ( presenter.view != null ) {
                presenter.view.showLoading();
            }
            // presenter.results is replaced with an empty list before the new searches start.
            presenter.results = new ArrayList<>();
            // The address search always runs for 3 or more characters, and its callback gets the
            // query. The place search needs at least 4 characters and _SHOW_PLACES_: "cor"
            // searches addresses only, while "corr" with the flag set searches both.
            CallejeroManager.getInstance().searchAddresses(query, onlyAddresses, new AddressSearchCallback(presenter, query));
            if ( text.length() >= 4 && onlyPlaces ) {
                CallejeroManager.getInstance().searchPlaces(query, new PlacesSearchCallback(presenter));
            }
        }
    }



    @Override
    public final void finish() {
        // The slide-down exit is applied on every finish, including the one after returning a
        // selection.
        super.finish();
        overridePendingTransition(R.anim.activity_no_change, R.anim.activity_slide_down);
    }

    @Override
    public final void onBackPressed() {
        overridePendingTransition(R.anim.activity_no_change, R.anim.activity_slide_down);

        final Intent result = new Intent();
        result.putExtra("_REQUEST_ID_DATA_", getIntent().getIntExtra("_REQUEST_ID_DATA_", 0));
        // Cancelling goes straight to finish instead of the superclass back handling, so the
        // request id still reaches the caller.
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
