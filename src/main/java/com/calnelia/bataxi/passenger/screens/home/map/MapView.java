/*
 * Puts a GoogleMap behind the IMapView contract. The constructor inflates map_view into the given
 * container and finds the pin, the center anchor and the main container there, while markers,
 * routes, camera and padding go through googleMap. Each marker setter removes the previous marker
 * of its kind before adding a new one, so at most one origin, one destination and one taxi marker
 * exist. googleMap is never assigned in this class and must be set before map calls, because only
 * setBottomPadding checks it for null.
 */
package com.calnelia.bataxi.passenger.screens.home.map;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.utils.TaxiTracker;

import io.reactivex.Observable;

import java.util.List;

public final class MapView extends View implements IMapView {

	/**
	 * Equal to View.VISIBLE.
	 */
	public static final int VISIBLE_VALUE = 0;
	/**
	 * Pixels kept free around both markers when the camera fits the route.
	 */
	public static final int ROUTE_PADDING = 100;
	@Nullable public GoogleMap googleMap;
	@Nullable public Marker originMarker;
	@Nullable public Marker destinationMarker;
	@Nullable public Marker taxiMarker;
	@NonNull public final View mapCenter;
	@NonNull public final ImageView pinImage;
	public final FrameLayout mainContainer;
	public TaxiTracker taxiTracker;
	/**
	 * While false, setBottomPadding moves the camera back to its position from before the padding
	 * change. This class never sets it to true.
	 */
	public boolean userMovedCamera = false;

	public MapView(@NonNull Context context, @NonNull ViewGroup container) {
		super(context);
		// The layout is attached to container, not to this childless View, so the lookups below
		// search container.
		inflate(context, R.layout.map_view, container);

		View pinImage = container.findViewById(R.id.pin_iv);
		DbC.assertNotNull(pinImage);
		this.pinImage = (ImageView)pinImage;

		View mapCenter = container.findViewById(R.id.map_center);
		DbC.assertNotNull(mapCenter);
		this.mapCenter = (View)mapCenter;

		View mainContainer = container.findViewById(R.id.main_container);
		DbC.assertNotNull(mainContainer);
		this.mainContainer = (FrameLayout)mainContainer;

		// The pin starts hidden; showPin reveals it and hidePin hides it again.
		pinImage.setVisibility(View.GONE);
	}

	public FrameLayout getMainContainer() {
		return this.mainContainer;
	}

	public final Marker addMarker(@NonNull LatLng position, @NonNull String title, @DrawableRes int drawable) {
		MarkerOptions options = new MarkerOptions();
		options.position(position);
		options.title(title);
		options.icon(BitmapDescriptorFactory.fromResource(drawable));
		// googleMap must already be set. The returned marker is what the setters keep, so that
		// they can remove it later.
		Marker marker = googleMap.addMarker(options);
		return marker;
	}

	@Override
	public final void moveCamera(CameraUpdate cameraUpdate) {
		this.googleMap.moveCamera(cameraUpdate);
	}

	/**
	 * A SecurityException from either call is printed and swallowed, and the method returns
	 * normally.
	 */
	@Override
	public final void setMyLocationEnabled(boolean enabled) {
		try {
			UiSettings settings = googleMap.getUiSettings();
			settings.setMyLocationButtonEnabled(enabled);
			googleMap.setMyLocationEnabled(enabled);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void clearMap() {
		googleMap.clear();
	}

	@Override
	public final void zoomToRoute() {
		// The camera is fitted only when both markers exist; otherwise nothing moves. The bounds
		// are the smallest box holding both points, with ROUTE_PADDING pixels kept free at the
		// edges.
		if (originMarker != null && destinationMarker != null) {
			LatLngBounds.Builder bounds = new LatLngBounds.Builder();
			bounds.include(originMarker.getPosition());
			bounds.include(destinationMarker.getPosition());
			moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), ROUTE_PADDING));
		}
	}

	@Override
	public final void animateTaxi(@NonNull List<LatLng> route, long estimatedDuration) {
		// An empty route is ignored. Otherwise the taxi marker is first placed at the route's
		// first point.
		if (route.size() == 0) {
			return;
		}

		setTaxiMarker(route.get(0));

		// The previous tracker's animation is cancelled before a new tracker takes over. The new
		// tracker moves the marker that setTaxiMarker just created.
		if (taxiTracker != null) {
			Animator animator = taxiTracker.positionAnimator;
			if (animator != null) {
				animator.cancel();
			}
		}
		taxiTracker = new TaxiTracker(taxiMarker, route, estimatedDuration);
		taxiTracker.animateToNextSegment();
	}

	@Override
	public final Polyline drawRoute(@NonNull List<LatLng> route) {
			PolylineOptions options = new PolylineOptions();
			options.addAll(route);
			// An 8 px black geodesic line follows great-circle arcs between consecutive points. It
			// is returned so that the caller can remove it.
			options.width(8.0F);
			options.color(Color.BLACK);
			options.geodesic(true);
			Polyline polyline = googleMap.addPolyline(options);

			return polyline;
	}

	@Override
	public void setBottomPadding(int paddingBottom) {
		// With no map yet, neither the center anchor nor the map padding changes.
		if (googleMap == null) {
			return;
		}

		// Move the map center marker up by the padding and keep the current camera position.
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)mapCenter.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, paddingBottom);
		mapCenter.setLayoutParams(layoutParams);

		// The camera position is read before setPadding so that it can be restored once the
		// padding has changed.
		CameraPosition previousCameraPosition = googleMap.getCameraPosition();
		googleMap.setPadding(0, 0, 0, paddingBottom);

		if (!userMovedCamera) {
			//Restore original camera position
			moveCamera(CameraUpdateFactory.newCameraPosition(previousCameraPosition));
		}
	}

	@Override
	public void setDestinationMarker(@NonNull LatLng position) {
		if (destinationMarker != null) {
			// The old marker is removed first, so only the newest destination marker stays on the
			// map.
			destinationMarker.remove();
		}
		destinationMarker = addMarker(position, "Hasta", 2131231274);
	}

	@Override
	public void setOriginMarker(@NonNull LatLng position) {
		if (originMarker != null) {
			originMarker.remove();
		}
		originMarker = addMarker(position, "Desde", 2131231273);
	}

	@Override
	public void setTaxiMarker(@NonNull LatLng position) {
		if (taxiMarker != null) {
			taxiMarker.remove();
		}
		taxiMarker = addMarker(position, "Tu taxi", R.drawable.ubicacion_taxista);
		// Unlike the origin and destination markers, the taxi marker opens its info window with
		// its title at once.
		taxiMarker.showInfoWindow();
	}

	@Override
	public final Observable<Nothing> mapIdle() {
		// Each call builds a new Observable whose subscribe logic is in MapObservableSubscriber,
		// with 0 here and 1 in mapClicks.
		return Observable.create(new MapObservableSubscriber(this, 0));
	}

	@Override
	public final void showPin() {
		pinImage.setVisibility(VISIBLE_VALUE);
	}

	@Override
	public final void hidePin() {
		pinImage.setVisibility(View.GONE);
	}

	@Override
	public final Observable<LatLng> mapClicks() {
		return Observable.create(new MapObservableSubscriber(this, 1));
	}
}
