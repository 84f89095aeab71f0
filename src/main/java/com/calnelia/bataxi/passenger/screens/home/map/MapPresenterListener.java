/*
 * Routes items from the presenter's RxJava subscriptions to the matching map action, with
 * caseIndex naming the source stream. The sources are layout height changes, address selections,
 * new routes, zoom requests, map clicks, the location-permission result, and last-location success
 * or failure. Several cases hand work to the view through withView callbacks. Cases 5 to 7 chain
 * together: a granted permission subscribes new instances with indexes 6 and 7 to the last known
 * location.
 */
package com.calnelia.bataxi.passenger.screens.home.map;

import com.google.android.gms.maps.model.LatLng;
import com.calnelia.bataxi.domain.entities.DirectionEnum;
import com.calnelia.bataxi.events.BottomLayoutHeightChanged;
import com.calnelia.bataxi.events.CallejeroAddressSelected;
import com.calnelia.bataxi.events.RouteChanged;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class MapPresenterListener implements Consumer {
    public final MapPresenter presenter;
    public final int caseIndex;

    @Override
    public void accept(final Object t) {
        switch (caseIndex) {
            case 0:
                presenter.withView(new MapViewUpdateCallback((BottomLayoutHeightChanged) t, 0));
                break;

            case 1:
                presenter.withView(new MapSelectionCallback(presenter, (CallejeroAddressSelected) t, 0));
                break;

            case 2:
                presenter.drawEncodedRoute(((RouteChanged) t).route);
                break;

            case 3:
                // Here the view is used directly, so the zoom happens only if a view is attached
                // at that moment.
                if (presenter.hasView()) {
                    ((IMapView) presenter.view).zoomToRoute();
                }
                break;

            case 4: {
                LatLng target = (LatLng) t;
                // A click loads an address only while navigating and once a direction is chosen;
                // isFrom tells loadAddress which end of the trip to fill.
                if (presenter.navigating) {
                    DirectionEnum direction = presenter.direction;
                    if (direction != null) {
                        presenter.loadAddress(target, direction.isFrom());
                    }
                }
                break;
            }

            case 5: {
                Boolean granted = (Boolean) t;
                presenter.withView(new MapViewUpdateCallback(granted, 2));
                if (granted) {
                    Observable observable = presenter.locationProvider.getLastLocation();
                    Disposable disposable = observable.subscribe(
                            new MapPresenterListener(presenter, 6),
                            new MapPresenterListener(presenter, 7));
                    presenter.addDisposables(disposable);
                } else {
                    // When permission is refused, and on any location error through the default
                    // branch, the map centers on DEFAULT_LOCATION.
                    presenter.centerOn(MapPresenter.DEFAULT_LOCATION);
                }
                break;
            }

            case 6: {
                // The domain coordinate is rebuilt as a Maps LatLng for centerOn.
                com.calnelia.bataxi.domain.entities.LatLng location = (com.calnelia.bataxi.domain.entities.LatLng) t;
                presenter.centerOn(new LatLng(location.latitude, location.longitude));
                break;
            }

            default:
                presenter.centerOn(MapPresenter.DEFAULT_LOCATION);
                break;
        }
    }

    public MapPresenterListener(final MapPresenter presenter, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.presenter = presenter;
    }

}
