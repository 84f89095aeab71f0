/*
 * Controller for the about screen. The constructor creates its presenter and subscribes
 * AboutTaxiNavigation observers to the presenter's terms and useful-info subjects. onCreateView
 * sets the toolbar title and returns a new AboutTaxiView.
 */
package com.calnelia.bataxi.passenger.screens.menu.about_taxi.about_taxi_main_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

import io.reactivex.disposables.CompositeDisposable;
import menu.about_taxi.AboutTaxiNavigation;

/**
 * Controller for the about taxi screen
 */
public final class AboutTaxiController extends NavigatorController<AboutTaxiPresenter> {

  public AboutTaxiController() {
    // The presenter must exist before bindEvents runs, because bindEvents subscribes to its
    // subjects straight away.
    presenter = new AboutTaxiPresenter();
    bindEvents();
  }

  @Override
  public final void bindEvents() {
    disposables = new CompositeDisposable();
    disposables.addAll(
        presenter.termsSubject.subscribe(new AboutTaxiNavigation(this, 0)),
        presenter.usefulInfoSubject.subscribe(new AboutTaxiNavigation(this, 1))
    );
  }

  @NonNull @Override public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
    setToolbarTitle(R.string.about_ba_taxi);
    return new AboutTaxiView(inflater.getContext());
  }
}
