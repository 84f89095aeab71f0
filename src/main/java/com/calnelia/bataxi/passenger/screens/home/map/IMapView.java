/*
 * Operations that MapPresenter needs from the map screen: origin, destination and taxi markers,
 * route drawing and taxi animation, camera moves and padding, the center pin, and streams of idle
 * and click events. The interface is visible only in this package, where MapView implements it.
 */
package com.calnelia.bataxi.passenger.screens.home.map;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

import java.util.List;

interface IMapView {
	void setBottomPadding(int paddingBottom);

	void setDestinationMarker(@NonNull LatLng position);

	void setOriginMarker(@NonNull LatLng position);

	void setTaxiMarker(@NonNull LatLng position);

	/**
	 * Returns the drawn Polyline so the caller can keep it and remove it later, as
	 * MapPresenter.replaceRoute does.
	 */
	Polyline drawRoute(List<LatLng> route);

	void animateTaxi(@NonNull List<LatLng> route, long estimatedDuration);

	void zoomToRoute();

	void clearMap();

	Observable<Nothing> mapIdle();

	Observable<LatLng> mapClicks();

	void showPin();

	void hidePin();

	void setMyLocationEnabled(boolean enabled);

	void moveCamera(CameraUpdate cameraUpdate);
}
