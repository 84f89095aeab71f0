/*
 * Carries out one of two view updates when the presenter runs it against its view; caseIndex sets
 * the meaning of the two untyped arguments. Case 0 shows a chosen street address: it centers the
 * camera on it, places the origin or destination marker and zooms to the route. Any other index
 * animates the taxi along the given points.
 */
package com.calnelia.bataxi.passenger.screens.home.map;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.LocationUpdate;
import com.calnelia.bataxi.domain.entities.StandarizedAddress;
import com.calnelia.bataxi.events.CallejeroAddressSelected;

import java.util.List;

public final class MapSelectionCallback implements Presenter.WithViewDoCallback {
    public final Object firstArg;
    public final Object secondArg;
    public final int caseIndex;

    @Override
    public void call(final Object v) {
        switch (caseIndex) {
            case 0: {
                MapPresenter presenter = (MapPresenter) firstArg;
                CallejeroAddressSelected selected = (CallejeroAddressSelected) secondArg;
                IMapView view = (IMapView) v;
                StandarizedAddress address = selected.address;
                // The camera is set to zoom 15 whatever the previous zoom was. The move itself
                // goes through a nested withView with MapViewUpdateCallback case 1.
                LatLng lng = new LatLng(address.latitude, address.longitude);
                CameraPosition.Builder builder = new CameraPosition.Builder();
                builder.target(lng);
                builder.zoom(15.0F);
                CameraPosition position = builder.build();
                presenter.withView(new MapViewUpdateCallback(position, 1));
                // isFrom on the event's direction decides which of the two markers is set.
                if (selected.direction.isFrom()) {
                    view.setOriginMarker(lng);
                } else {
                    view.setDestinationMarker(lng);
                }
                view.zoomToRoute();
                break;
            }

            default: {
                List points = (List) firstArg;
                LocationUpdate update = (LocationUpdate) secondArg;
                IMapView view = (IMapView) v;
                // The animation runs for the duration of the update's route.
                view.animateTaxi(points, update.route.duration);
                break;
            }
        }
    }

    public MapSelectionCallback(final Object firstArg, final Object secondArg, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}
