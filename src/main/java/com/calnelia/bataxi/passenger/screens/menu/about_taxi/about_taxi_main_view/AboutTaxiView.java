/*
 * Full-screen white layout for the about screen. The constructor inflates about_ba_taxi and binds
 * two tappable rows and a version label, checking each lookup with DbC.assertNotNull before its
 * cast. Clicks on the rows become Nothing streams for the presenter, and setAppVersion fills the
 * label through a format resource.
 */
package com.calnelia.bataxi.passenger.screens.menu.about_taxi.about_taxi_main_view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public final class AboutTaxiView extends ConstraintLayout implements IAboutTaxiView {


  @NonNull public final ConstraintLayout termsLayout;
  @NonNull public final ConstraintLayout usefulInfoLayout;
  @NonNull public final TextView appVersionText;

  public static final int DEFAULT_VALUE = 0;
  //Constructor
  public AboutTaxiView(@NonNull Context context) {
    super(context);

    // Configuration
    setLayoutParams(new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    setBackgroundColor(ContextCompat.getColor(context, R.color.white)
    );
    // View
    inflate(context, R.layout.about_ba_taxi, this);
    View termsView = findViewById(R.id.terms_and_conditions_layout);
    DbC.assertNotNull(termsView);
    // These casts require the layout ids to be a ConstraintLayout, a ConstraintLayout and a
    // TextView, or a ClassCastException is thrown.
    termsLayout = (ConstraintLayout) termsView;
    View usefulInfoView = findViewById(R.id.useful_information_layout);
    DbC.assertNotNull(usefulInfoView);
    usefulInfoLayout = (ConstraintLayout) usefulInfoView;
    View appVersionView = findViewById(R.id.app_version);
    DbC.assertNotNull(appVersionView);
    appVersionText = (TextView) appVersionView;

  }

  //Setup View Events
  @NonNull @Override public final Observable<Nothing> termsClicks() {
    // RxBinding's click item carries no data, so it is mapped to Nothing.INSTANCE to match the
    // interface's typed stream.
    return RxView.clicks(termsLayout)
            .map(click -> Nothing.INSTANCE);
  }

  @NonNull @Override public final Observable<Nothing> usefulInfoClicks() {
    return RxView.clicks(usefulInfoLayout)
            .map(click -> Nothing.INSTANCE);
  }

  @Override public void setAppVersion(String currentVersion) {
    // String.format substitutes currentVersion into the app_version resource, which must hold a
    // format specifier for one string argument.
    appVersionText.setText(String.format(getContext().getString(R.string.app_version),currentVersion));
  }

}
