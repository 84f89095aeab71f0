/*
 * Applies one setting to the map view, with caseIndex deciding how value is read: as a layout
 * height event for bottom padding, as a camera position, or as the my-location flag. As a Function
 * it instead treats value as the presenter and maps any item to its stream of layout height
 * events.
 */
package com.calnelia.bataxi.passenger.screens.home.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.events.BottomLayoutHeightChanged;

import io.reactivex.functions.Function;

public final class MapViewUpdateCallback implements Presenter.WithViewDoCallback, Function {
    public final Object value;
    public final int caseIndex;

    @Override
    public void call(final Object v) {
        IMapView view = (IMapView) v;
        switch(caseIndex) {
            case 0:
                view.setBottomPadding(((BottomLayoutHeightChanged) value).height);
                break;
            case 1:
                view.moveCamera(CameraUpdateFactory.newCameraPosition((CameraPosition) value));
                break;
            default:
                view.setMyLocationEnabled((Boolean) value);
                break;
        }
    }

    @Override
    public Object apply(Object param) {
        // The incoming item is ignored; only the presenter held in value is used.
        MapPresenter presenter = (MapPresenter) value;
        return presenter.eventBus.observeEvents(BottomLayoutHeightChanged.class);
    }

    public MapViewUpdateCallback(final Object value, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.value = value;
    }

}
