/*
 * Handles two kinds of signal for the map presenter, chosen by caseIndex. Case 0 runs when the map
 * signals readiness: it asks for fine-location permission, starts listening to map clicks, hands
 * both streams to MapPresenterListener and registers the subscriptions on the presenter. Any other
 * index turns a reverse-geocoding result for a known point into an Address and publishes it as
 * AddressChanged on the event bus.
 */
package com.calnelia.bataxi.passenger.screens.home.map;

import com.google.android.gms.maps.model.LatLng;
import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.events.AddressChanged;
import com.calnelia.bataxi.events.EventBus;
import com.calnelia.bataxi.passenger.webservice.GeolocationAddress;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class MapLocationListener implements Consumer {
    public final MapPresenter presenter;
    public final Object context;
    /**
     * Selects the branch in accept and also fixes how context is read: as the map view for case 0,
     * and as the queried LatLng otherwise.
     */
    public final int caseIndex;

    @Override
    public void accept(final Object t) {

        switch (caseIndex){
            case 0: {
                IMapView view = (IMapView) context;
                Nothing nothing = (Nothing) t;
                Disposable[] disposables = new Disposable[2];
                // permissionsController must already be set when this signal arrives, and the
                // assertion enforces that.
                DbC.assertNotNull(presenter.permissionsController);
                // The permission result, a Boolean, goes to listener case 5, which toggles the
                // location layer and centers the map.
                disposables[0] = presenter.permissionsController
                        .requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                        .subscribe(new MapPresenterListener(presenter, 5));
                disposables[1] = view.mapClicks().subscribe(new MapPresenterListener(presenter, 4));
                presenter.addDisposables(disposables);
                break;
            }

            default: {
                LatLng location = (LatLng) context;
                GeolocationAddress geolocation = (GeolocationAddress) t;
                EventBus eventBus = presenter.eventBus;
                Address.AddressBuilder builder = new Address.AddressBuilder();
                builder.setText(geolocation.address);
                // The coordinates come from the point that was geocoded, not from the geocoder's
                // reply; only the text and the CABA flag come from geolocation.
                builder.setLatitude(location.latitude);
                builder.setLongitude(location.longitude);
                builder.setFromCABA(geolocation.isInCaba());
                Address address = builder.build();
                AddressChanged changed = new AddressChanged(address);
                eventBus.subject.onNext(changed);
                break;
            }
        }

    }

    public MapLocationListener(final MapPresenter presenter, final Object context, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = presenter;
        this.context = context;
    }

}
