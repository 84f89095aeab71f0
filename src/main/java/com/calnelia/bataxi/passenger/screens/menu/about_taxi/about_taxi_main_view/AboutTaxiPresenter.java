/*
 * Relays the about view's terms and useful-info clicks onto two public subjects that the
 * controller subscribes to, and renders a fixed version string.
 */
package com.calnelia.bataxi.passenger.screens.menu.about_taxi.about_taxi_main_view;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.subjects.PublishSubject;

public final class AboutTaxiPresenter extends Presenter {

    @NonNull public final PublishSubject<Nothing> termsSubject = PublishSubject.create();
    @NonNull public final PublishSubject<Nothing> usefulInfoSubject = PublishSubject.create();

    @Override
    public final void onViewReady(@NonNull Object view) {
        IAboutTaxiView ui = (IAboutTaxiView) view;
        addDisposables(
                ui.termsClicks().subscribe(termsSubject::onNext),
                ui.usefulInfoClicks().subscribe(usefulInfoSubject::onNext)
        );
    }

    @Override
    public final void render(@NonNull Object view) {
        IAboutTaxiView ui = (IAboutTaxiView) view;
        // The literal is handed unchanged to setAppVersion, which formats it into the app_version
        // string.
        ui.setAppVersion("3.4.2-RC1");
    }
}
