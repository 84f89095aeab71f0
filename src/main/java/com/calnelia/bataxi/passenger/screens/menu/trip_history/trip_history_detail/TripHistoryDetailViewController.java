/*
 * Builds the trip detail screen around a TripHistoryDetailPresenter. The trip constructor creates
 * the presenter, injects it through DynamicInjector and subscribes to its rating and PDF request
 * subjects. onCreateView returns a new TripHistoryDetailView. onDestroyView first detaches the
 * presenter and then drops the map fragment from the activity. Both constructors create a
 * presenter, but only the one taking a trip injects it and binds events.
 */
package com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.android.gms.maps.MapFragment;
import com.calnelia.bataxi.android.utils.DynamicInjector;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

import io.reactivex.disposables.CompositeDisposable;

import tripHistory.TripHistoryDetailActionConsumer;

/**
 * Hosts the trip detail view. It opens the rating screen or shares the PDF when the presenter
 * asks, and removes the map fragment when its view is destroyed.
 */
public final class TripHistoryDetailViewController
        extends NavigatorController<TripHistoryDetailPresenter> {

    public TripHistoryDetailViewController(@NonNull TaxiTrip taxiTrip) {

        presenter = new TripHistoryDetailPresenter(taxiTrip);

        // Injection has to come before the view attaches, because onViewReady reads the injected
        // eventBus.
        new DynamicInjector(Injector.class, presenter).inject();

        this.bindEvents();
    }

    @Override
    public void bindEvents() {

        // Both subjects feed TripHistoryDetailActionConsumer instances holding this controller, so
        // rate and PDF requests reach it.
        if (presenter != null) {
            disposables = new CompositeDisposable(
                    presenter
                            .rateRequests
                            .subscribe(
                                    new TripHistoryDetailActionConsumer(this, 0)
                            ),
                    presenter
                            .pdfRequests
                            .subscribe(new TripHistoryDetailActionConsumer(this, 1))
            );
        }
    }

    @Override
    public void onDestroyView(@NonNull View view) {

        if (presenter != null) {
            presenter.detachView();
        }

        TripHistoryDetailView tripHistoryDetailView = (TripHistoryDetailView) view;

        // Uses the same lookup as mapReady, on the activity's platform fragment manager. If no map
        // fragment is found, nothing is removed.
        MapFragment mapFragment = (MapFragment) ((AppCompatActivity) tripHistoryDetailView.getContext())
                .getFragmentManager()
                .findFragmentById(R.id.trip_detail_map);

        // commit schedules the removal and does not run it at once.
        if (mapFragment != null) {
            ((AppCompatActivity) tripHistoryDetailView.getContext())
                    .getFragmentManager()
                    .beginTransaction()
                    .remove(mapFragment)
                    .commit();
        }
    }

    public TripHistoryDetailViewController() {

        // This constructor neither injects the presenter nor binds events, so eventBus stays unset
        // and the request subjects have no subscriber.
        presenter = new TripHistoryDetailPresenter();
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {

        TripHistoryDetailView tripHistoryDetailView = new TripHistoryDetailView(inflater.getContext());

        return tripHistoryDetailView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
