/*
 * Full-screen white view that lists finished trips grouped by date and switches among loading,
 * content, empty and error states for a SelectTripPresenter. The constructor inflates the layout,
 * binds the child views and builds a SelectTripRecycler on the list. setTripHistoryData rebuilds
 * the adapter with one section per date group, all sharing tripClickSubject, which tripClicks
 * exposes. isLoading is read from the spinner's visibility, so each show method also decides what
 * later counts as loading.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.select_trip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.android.utils.EmptyScreenAndroidView;
import com.calnelia.bataxi.android.utils.MenuSectionTitleDescription;
import com.calnelia.bataxi.android.utils.SwitchingCallback;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.utils.TaxiTripsByDate;
import com.calnelia.bataxi.domain.values.Nothing;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.UUID;

public class SelectTripView extends ConstraintLayout implements ISelectTripView {

    @NonNull
    public final RecyclerView tripsList;

    @NonNull
    public final View opacityBackground;

    @NonNull
    public final MenuSectionTitleDescription sectionTitle;

    @NonNull
    public final ProgressBar loadingProgress;

    /**
     * A single subject for the view's lifetime; every section built in setTripHistoryData sends
     * its clicks here.
     */
    @Nullable
    public final PublishSubject<TaxiTrip> tripClickSubject = PublishSubject.create();

    @NonNull
    public final EmptyScreenAndroidView emptyScreen;

    /**
     * Created last in the constructor because it needs tripsList to be bound first.
     */
    public final SelectTripRecycler recycler;

    public SelectTripView(@NonNull final Context context,
                          @Nullable final AttributeSet attrs) {
        super(context, attrs);
        this.setLayoutParams(new LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Children are inflated into this layout, so the lookups below must follow this line.
        View.inflate(context, R.layout.select_trip, this);
        final View tripsListView = findViewById(R.id.choose_trip_rv);
        DbC.assertNotNull(tripsListView);
        this.tripsList = (RecyclerView) tripsListView;
        final View loadingProgress = findViewById(R.id.choose_trip_progress_bar);
        DbC.assertNotNull(loadingProgress);
        this.loadingProgress = (ProgressBar) loadingProgress;
        final View emptyScreen = findViewById(R.id.empty_view);
        DbC.assertNotNull(emptyScreen);
        this.emptyScreen = (EmptyScreenAndroidView) emptyScreen;
        final View sectionTitle = findViewById(R.id.section_title);
        DbC.assertNotNull(sectionTitle);
        this.sectionTitle = (MenuSectionTitleDescription) sectionTitle;
        final View opacityBackground = findViewById(R.id.opacity_background);
        DbC.assertNotNull(opacityBackground);
        this.opacityBackground = opacityBackground;
        this.recycler = new SelectTripRecycler(this.tripsList, context);
    }

    @Override
    public final void showLoading() {
        // Shows the spinner over a dimming overlay and blocks touches on the list, which stays
        // visible underneath.
        loadingProgress.setVisibility(VISIBLE);
        opacityBackground.setVisibility(VISIBLE);
        emptyScreen.setVisibility(INVISIBLE);
        this.recycler.touchBlocked = true;
    }

    @Override
    public final void hideContent() {
        // Unlike showLoading, this hides the list and title, shows no overlay and leaves touch
        // blocking as it was.
        loadingProgress.setVisibility(VISIBLE);
        emptyScreen.setVisibility(INVISIBLE);
        tripsList.setVisibility(INVISIBLE);
        sectionTitle.setVisibility(GONE);
    }

    @Override
    public final void showErrorSnackbar() {
        // Shows the error message on the root view and then restores the list, so trips shown
        // before the failure stay on screen.
        Snackbar.make(this.getContext(), this.getRootView(), this.getContext().
                getString(R.string.trip_loading_error_detail), Snackbar.LENGTH_LONG).show();
        showContent();
    }

    @Override
    public final void showErrorState() {
        showEmptyState();
        // In the error state only retry is offered; the empty-history state below shows the
        // opposite button.
        emptyScreen.retryButton.setVisibility(VISIBLE);
        emptyScreen.travelNowButton.setVisibility(INVISIBLE);
        emptyScreen.setEmptyViewDescription(R.string.trip_loading_error);
    }

    @Override
    public final Observable<Nothing> errorRetryClicks() {
        // Each call builds a new stream on the retry button that emits a Nothing for each tap
        // after mapping through SwitchingCallback.emptyScreenNothingAlt.
        return RxView.clicks(emptyScreen.retryButton)
                .map(SwitchingCallback.emptyScreenNothingAlt)
                .cast(Nothing.class);
    }

    @Override
    public void setTripHistoryData(@Nullable List<TaxiTripsByDate> data) {
        // Null and an empty list are handled the same way: the empty screen offers the button for
        // a new trip instead of retry.
        if (data == null || data.isEmpty()) {
            showEmptyState();
            emptyScreen.retryButton.setVisibility(INVISIBLE);
            emptyScreen.travelNowButton.setVisibility(VISIBLE);
            emptyScreen.setEmptyViewDescription(R.string.empty_trip_history);
        } else {
            showContent();
            // Old sections are removed first so that a repeated call replaces the list rather than
            // appending to it.
            recycler.adapter.removeAllSections();
            for (TaxiTripsByDate taxiTripsByDate : data) {
                // One section per date group, in the order of the given list, using the group's
                // date string as the header.
                SelectTripSection section = new SelectTripSection(
                        taxiTripsByDate.getDate().getDateAsString(),
                        taxiTripsByDate.getTaxiTrips(),
                        this.tripClickSubject);
                SectionedRecyclerViewAdapter adapter = recycler.adapter;
                // register the section under a unique tag; each section takes six view types.
                // The adapter's view type count is never reset and grows by 6 per section across
                // calls. For example, two calls with three dates each leave it 36 above where it
                // started.
                String tag = UUID.randomUUID().toString();
                adapter.addSection(tag, section);
            }
            // A single full refresh after all sections are added.
            recycler.adapter.notifyDataSetChanged();
        }
    }

    public final void showEmptyState() {
        emptyScreen.setVisibility(VISIBLE);
        loadingProgress.setVisibility(INVISIBLE);
        tripsList.setVisibility(INVISIBLE);
        sectionTitle.setVisibility(GONE);
    }

    public final void showContent() {
        tripsList.setVisibility(VISIBLE);
        // The title is shown only when setTitle has given it text; otherwise it stays GONE.
        if (sectionTitle.getTitleText() != null) {
            sectionTitle.setVisibility(VISIBLE);
        }
        emptyScreen.setVisibility(INVISIBLE);
        opacityBackground.setVisibility(GONE);
        loadingProgress.setVisibility(INVISIBLE);
        // Clears the touch block that showLoading set.
        this.recycler.touchBlocked = false;
    }

    @Override
    public final Observable<Nothing> emptyViewClicks() {
        // Each tap on the empty screen's button emits a Nothing, mapped through
        // SwitchingCallback.emptyScreenNothing.
        return RxView
                .clicks(emptyScreen.travelNowButton)
                .map(SwitchingCallback.emptyScreenNothing)
                .cast(Nothing.class);
    }

    @Override
    public final boolean isLoading() {
        // Depends only on the spinner: it is true after showLoading or hideContent and false after
        // showContent, showEmptyState or showErrorState.
        return this.loadingProgress.getVisibility() == View.VISIBLE;
    }

    @Override
    public final Observable<TaxiTrip> tripClicks() {
        return this.tripClickSubject;
    }

    @Override
    public void setTitle(@StringRes int titleResourceId) {
        // Resolves the string resource and hands the text to the title view.
        this.sectionTitle.setTitle(getContext().getString(titleResourceId));
    }
}
