/*
 * Presents the home map. It reacts to event-bus events and map idle events, places origin,
 * destination and taxi markers, draws routes from encoded polylines, and resolves the address of a
 * map point through an asynchronous HTTP request. Direct view calls are guarded by hasView, so
 * with no view attached these methods only update presenter state such as direction, navigating
 * and encodedPath. encodedPath remembers the last route so that onLocationUpdate can skip
 * redrawing an unchanged one, and polyline holds the drawn route so that replaceRoute can remove
 * it before keeping the next.
 */
package com.calnelia.bataxi.passenger.screens.home.map;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.maps.android.PolyUtil;
import com.calnelia.bataxi.android.services.LocationProvider;
import com.calnelia.bataxi.android.services.PermissionsController;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.DirectionEnum;
import com.calnelia.bataxi.domain.entities.LocationUpdate;
import com.calnelia.bataxi.domain.entities.ServiceSession;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.events.BottomLayoutHeightChanged;
import com.calnelia.bataxi.events.CallejeroAddressSelected;
import com.calnelia.bataxi.events.EventBus;
import com.calnelia.bataxi.events.RouteChanged;
import com.calnelia.bataxi.passenger.services.GeolocationService;
import com.calnelia.bataxi.passenger.utils.GeolocationCallback;
import com.calnelia.bataxi.passenger.webservice.GeolocationAddress;
import com.fenmetix.callejero.api.ApiManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.HttpUrl;
import okhttp3.Request;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableElementAtSingle;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableScan;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public final class MapPresenter extends Presenter {

	@Inject public EventBus eventBus;
	@Inject public GeolocationService geolocationService;

	@NonNull public static final LatLng DEFAULT_LOCATION = new LatLng(-34.608055555556, -58.370277777778);

	/**
	 * Set by setDirection, which also shows the center pin, and cleared by hideDirection, which
	 * hides it.
	 */
	public boolean navigating = false;
	/**
	 * When true, onLocationUpdate redraws the route each time an update's encoded path differs
	 * from encodedPath.
	 */
	public boolean tracking = false;
	@Nullable public DirectionEnum direction;
	public Polyline polyline;
	@Inject public LocationProvider locationProvider;
	/**
	 * Compared with each update's path in onLocationUpdate so that the same route is not drawn
	 * twice.
	 */
	public String encodedPath = "";

	/**
	 * Null when the no-argument constructor is used.
	 */
	@Nullable public PermissionsController permissionsController;

	public MapPresenter(@NonNull PermissionsController permissionsController) {
		this.permissionsController = permissionsController;
	}

	public MapPresenter() {
	}

	@Override
	public final void onViewReady(Object view_) {
		IMapView view = (IMapView)view_;

		// The four event-bus subscriptions are collected in an array and added together. The
		// map-idle subscription is added separately afterwards.
		Disposable[] disposables = new Disposable[4];
		disposables[0] = eventBus.observeEvents(BottomLayoutHeightChanged.class).subscribe(new MapPresenterListener(this, 0));

		disposables[1] = eventBus.observeEvents(CallejeroAddressSelected.class)
				.subscribe(new MapPresenterListener(this, 1));

		disposables[2] = eventBus.observeEvents(RouteChanged.class).subscribe(new MapPresenterListener(this, 2));

		// Selections are mapped, scanned and filtered, and the result is reduced to a Single. Only
		// one element ever reaches MapPresenterListener 3. The scan ORs the direction bits through
		// MapDirectionFilter.showRouteView.
		Observable addressSelections = eventBus.observeEvents(CallejeroAddressSelected.class);
		ObservableMap directions = new ObservableMap<>(addressSelections, MapDirectionFilter.showInitialView);
		ObservableScan scannedDirections = new ObservableScan<>(directions, MapDirectionFilter.showRouteView);
		Observable filteredDirections = new ObservableFilter<>(scannedDirections, MapDirectionFilter.showDetailView)
				.flatMap(new MapViewUpdateCallback(this, 3));
		// firstOrError takes the first element that passes the filter and flatMap. If the stream
		// completes with none, the Single fails with NoSuchElementException, and ON_ERROR_MISSING
		// reports it through RxJavaPlugins as an unhandled error.
		Single firstDirection = filteredDirections.firstOrError();
		Consumer onError = Functions.ON_ERROR_MISSING;
		ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new MapPresenterListener(this, 3), onError);
		firstDirection.subscribe(observer);
		// The ConsumerSingleObserver is its own Disposable, so disposing the presenter's
		// disposables cancels the wait for that element.
		disposables[3] = observer;
		addDisposables(disposables);

		addDisposables(
			view.mapIdle().subscribe(new MapLocationListener(this, view,0))
		);
	}

	@Override
	public final void render(Object view) {
	}

	public final void clearMap() {
		if (hasView()) {
			((IMapView)view).clearMap();
		}
	}

	public final void showDestination(@NonNull LatLng destination) {
		if (hasView()) {
			((IMapView)view).setDestinationMarker(destination);
		}
	}

	public final void showOrigin(@NonNull LatLng origin) {
		if (hasView()) {
			((IMapView)view).setOriginMarker(origin);
		}
	}

	/**
	 * The first call finds polyline null and only stores the route. Later calls remove the
	 * previous line from the map first, so at most one route kept by this presenter stays drawn.
	 */
	public final void replaceRoute(@NonNull Polyline route) {
		if (polyline != null) {
			polyline.remove();
		}
		polyline = route;
	}

	public final void showTaxi(@NonNull LatLng location) {
		if (hasView()) {
			((IMapView)view).setTaxiMarker(location);
		}
	}

	public final void showTaxiTrip(@NotNull TaxiTrip taxiTrip) {
		// Uses the service session's current position. A null offer or session throws
		// NullPointerException here.
		ServiceSession serviceSession = taxiTrip.taxiBookingOffer.serviceSession;
		LatLng loc = new LatLng(serviceSession.currentPositionLatitude, serviceSession.currentPositionLongitude);
		showTaxi(loc);
	}

	/**
	 * clearMap removes every marker and line before the pin is shown. navigating becomes true even
	 * when no view is attached.
	 */
	public final void setDirection(@NonNull DirectionEnum direction) {
		this.direction = direction;
		clearMap();
		if (hasView()) {
			((IMapView)view).showPin();
		}
		navigating = true;
	}

	public final void hideDirection() {
		if (hasView()) {
			((IMapView)view).hidePin();
		}
		navigating = false;
	}

	public final void loadAddress(@NonNull LatLng point, boolean setOrigin) {
		// geolocationService is read once into a local, so the request uses the service set at
		// call time.
		GeolocationService service = geolocationService;
		// firstElement keeps only the first address and completes empty if none arrives. Errors
		// are only logged, and the subscription joins the presenter's disposables so that it is
		// cancelled with them.
		addDisposables(Observable.create((ObservableOnSubscribe<GeolocationAddress>) emitter -> requestAddress(service, point, setOrigin, emitter))
				.firstElement()
				.subscribe(new MapLocationListener(this, point, 1), throwable -> Timber.e(throwable, "No address at the map point")));
	}

	/**
	 * Asks the USIG normalizer (the callejero base URL setting) for the address at the point. An
	 * origin must lie in CABA, so with setOrigin an address outside it ends the stream with an
	 * OutsideCapitalCityError.
	 */
	public static void requestAddress(@NonNull GeolocationService service, @NonNull LatLng point, boolean setOrigin,
			@NonNull ObservableEmitter<GeolocationAddress> emitter) {
		// The system property named by ApiManager.NORMALIZER_URL_PROPERTY overrides the default
		// base URL. HttpUrl.get throws IllegalArgumentException for a value that is not an http or
		// https URL. The empty path segment gives the path a trailing slash, and lng comes before
		// lat: a point at lat 10.5, lng 20.25 yields normalizar/?lng=20.25&lat=10.5.
		HttpUrl url = HttpUrl.get(System.getProperty(ApiManager.NORMALIZER_URL_PROPERTY, "https://servicios.usig.buenosaires.gob.ar/"))
				.newBuilder()
				.addPathSegment("normalizar")
				.addPathSegment("")
				.addQueryParameter("lng", String.valueOf(point.longitude))
				.addQueryParameter("lat", String.valueOf(point.latitude))
				.build();
		// enqueue runs the call on OkHttp's dispatcher and returns at once. GeolocationCallback
		// later feeds the emitter and carries the setOrigin flag.
		service.client.newCall(new Request.Builder().url(url).build()).enqueue(new GeolocationCallback(emitter, setOrigin));
	}

	public final void drawEncodedRoute(@NonNull String encodedPath) {
		// The path is recorded even when no view is attached, so a later location update with the
		// same path is not drawn. PolyUtil.decode turns the encoded polyline into points.
		this.encodedPath = encodedPath;
		List<LatLng> route = PolyUtil.decode(encodedPath);

		if (hasView()) {
			replaceRoute(((IMapView)view).drawRoute(route));
		}
	}

	public final void centerOn(@org.jetbrains.annotations.NotNull LatLng location) {
		loadAddress(location, true);
		// Starts the origin address lookup and, independently, moves the camera to the point at
		// zoom 15 with no tilt or bearing. The lookup finishes asynchronously, after the camera
		// call has been made.
		CameraPosition newPosition = new CameraPosition(location, 15.0F, 0.0F, 0.0F);
		withView(new MapViewUpdateCallback(newPosition, 1));
	}

	public final void onLocationUpdate(@NotNull LocationUpdate locationUpdate) {
		String routeToTaxi = locationUpdate.route.encodedPath;
		// The route is redrawn only while tracking and only for a changed path, and the stored
		// path updates even with no view.
		if (tracking) {
			if (!encodedPath.equals(routeToTaxi)) {
				List <LatLng> route = PolyUtil.decode(routeToTaxi);
				if (hasView()) {
					Polyline polyline =  ((IMapView)view).drawRoute(route);
					replaceRoute(polyline);
				}
				this.encodedPath = routeToTaxi;
			}
		}
		// The update's domain LatLng is converted into a Maps LatLng and passed to the view in a
		// one-item list through MapSelectionCallback.
		ArrayList list = new ArrayList(1);
		com.calnelia.bataxi.domain.entities.LatLng location = locationUpdate.location;
		list.add(new LatLng(location.latitude, location.longitude));
		withView(new MapSelectionCallback(list, locationUpdate, 1));
	}
}
