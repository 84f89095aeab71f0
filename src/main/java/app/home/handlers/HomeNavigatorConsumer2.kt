/*
 * Receives the values and errors of the home screen's reactive subscriptions and turns each into a
 * change to the map screen, the app state, the session or the logs. One class serves every
 * subscription: the integer kind given at construction picks which branch of accept runs, and each
 * branch casts the incoming item to the type it expects. The booking-accepted, canceled, completed
 * and arrived branches share one order: log a tracker event, update the app state, store the new
 * trip, then redraw. Kind 5 creates another instance with kind 26, so one subscription's error
 * path runs through this same class.
 */
package app.home.handlers

import android.app.Activity
import android.content.Context
import ar.gob.buenosaires.bataxi.pasajero.R
import app.mapping.ScreenActionMapper
import com.fenmetix.callejero.CallejeroManager
import com.fenmetix.callejero.model.AddressLocation
import com.fenmetix.tracker.TrackerGcbaManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calnelia.bataxi.android.pusher.SynchronizationException
import com.calnelia.bataxi.android.utils.simple_popup.PopUp
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter
import com.calnelia.bataxi.domain.entities.DeviceTokenReceived
import com.calnelia.bataxi.domain.entities.LatLng
import com.calnelia.bataxi.domain.entities.Message
import com.calnelia.bataxi.domain.entities.TaxiRequestInfo
import com.calnelia.bataxi.domain.entities.TaxiTrip
import com.calnelia.bataxi.passenger.HomeActivity
import com.calnelia.bataxi.passenger.preferences.TripFilterStore
import com.calnelia.bataxi.passenger.pusher.notifications.LocationUpdateNotification
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiArrivedNotification
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiBookingAcceptedNotification
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiBookingExpiredNotification
import com.calnelia.bataxi.passenger.pusher.notifications.TripCanceledNotification
import com.calnelia.bataxi.passenger.pusher.notifications.TripCompletedNotification
import com.calnelia.bataxi.passenger.screens.home.HomeNavigator
import com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiActionConsumer
import com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPopupController
import com.calnelia.bataxi.passenger.screens.home.taxi_confirmed.TaxiConfirmedView
import com.calnelia.bataxi.passenger.screens.home.trip_information.ITripInformationView
import com.calnelia.bataxi.passenger.utils.TripFilter
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState
import com.calnelia.bataxi.utils.ListUtils
import com.calnelia.bataxi.utils.StringUtils
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.Single
import java.util.Locale
import timber.log.Timber

/**
 * Handles the results and errors of the home screen's subscriptions; [kind] selects the handler.
 */
class HomeNavigatorConsumer2(
    val navigator: HomeNavigator,
    val kind: Int
) : Consumer<Any> {

    /**
     * Runs the branch for this instance's kind. A fixed kind means each instance handles only one
     * item type; an item of any other type fails the cast with a ClassCastException.
     */
    override fun accept(item: Any) {
        // Kinds 0 to 28 have their own branches, and every other value falls to the
        // location-update branch at the end. Kinds 2, 9, 16, 18, 21, 23 and 25 all go to
        // HomeNavigator.logError, and kinds 4, 8, 11, 13, 15 and 20 go to onSynchronizationError.
        when (kind) {
            0 -> {
                val error = item as Throwable
                navigator.mapViewController.showSnackbarMessage(R.string.update_passenger_error)
            }
            1 -> {
                // Generic types are erased at run time, so this cast checks only that the item is
                // a List; each element is cast to Message when it is passed on.
                val list = item as List<Message>
                // An empty list shows no driver message.
                if (list.isNotEmpty()) {
                    for (message in list) {
                        navigator.mapViewController.showDriverMessage(message)
                    }
                }
            }
            2 -> HomeNavigator.logError(navigator, item as Throwable)
            3 -> {
                val notification = item as TaxiBookingAcceptedNotification
                TrackerGcbaManager.getInstance().logEvent("taxi_en_camino")
                val appState: AppState = navigator.appState
                // applyState reads the current appState, so it runs before setCurrentTaxiTrip
                // replaces the stored trip. Kinds 12, 14 and 19 keep the same order.
                appState.currentState = notification.applyState(appState)
                navigator.appState.setCurrentTaxiTrip(notification.trip)
                // The trip's service session gives the private channel name; the navigator
                // subscribes to that taxi channel before its own subscribeToChannel call.
                val privateSocketChannelName = notification.trip.taxiBookingOffer.serviceSession.privateSocketChannelName
                navigator.pusherService.subscribeToTaxiChannel(privateSocketChannelName)
                navigator.subscribeToChannel()
                val mapView = navigator.mapViewController
                // Tracking is turned off while the confirmed trip is drawn.
                mapView.mapPresenter.tracking = false
                val trip = notification.trip
                mapView.hideSearchingTaxi()
                // clearMap runs before drawTrip, so the new trip is drawn on an empty map.
                mapView.mapPresenter.clearMap()
                mapView.drawTrip(trip)
                mapView.mapPresenter.showTaxiTrip(trip)
                mapView.taxiConfirmedPresenter.setTaxiTrip(trip)
                // The map controller must still hold an activity; if it is null, the !! throws a
                // NullPointerException before the confirmed view is attached.
                val activity: Activity = mapView.activity!!
                mapView.taxiConfirmedPresenter.attachView(TaxiConfirmedView(activity))
            }
            4 -> navigator.onSynchronizationError(item as Throwable)
            5 -> {
                val error = item as Throwable
                val activity = navigator.getActivity() as HomeActivity
                // The connectivity check picks the message of the login error screen.
                val completable = Single.fromCallable { activity.isOnline() }.toObservable().observeOn(navigator.schedulers.background())
                val onNext = f_2(navigator, error, 3)
                // If the connectivity check fails, a kind-26 instance of this class clears the
                // session store.
                val onError = HomeNavigatorConsumer2(navigator, 26)
                val c: Action = Functions.EMPTY_ACTION
                // The observer has an empty completion action and an empty subscription callback,
                // so only onNext and onError do any work.
                completable.subscribe(LambdaObserver(onNext, onError, c, Functions.emptyConsumer()))
            }
            6 -> {
                val loggedOut = item as Boolean
                // The Boolean value is not checked, so any emitted value logs the user out.
                navigator.logOut()
            }
            7 -> {
                val error = item as Throwable
                navigator.logOut()
            }
            8 -> navigator.onSynchronizationError(item as SynchronizationException)
            9 -> HomeNavigator.logError(navigator, item as Throwable)
            10 -> {
                val notification = item as TaxiBookingExpiredNotification
                val mapView = navigator.mapViewController
                val popupController: SearchingTaxiPopupController = mapView.searchingTaxiPopupController
                val context: Context = mapView.activity!!
                val filterStore: TripFilterStore = popupController.tripFilterStore
                // The stored filters are read as one JSON string; an empty string stands for "no
                // filters saved".
                val storedFilters: String = filterStore.preferences.getString(filterStore.filtersKey).get()
                val tripFilters: List<TripFilter> = if (storedFilters.isEmpty()) {
                    emptyList()
                } else {
                    // TypeToken keeps the List<TripFilter> element type for Gson, which it could
                    // not learn from the erased class alone.
                    Gson().fromJson(storedFilters, object : TypeToken<List<TripFilter>>() {}.type)
                }
                // With no filters, the popup offers a retry. With filters, it names the filters
                // and offers to change the preferences.
                if (tripFilters.isEmpty()) {
                    val ups = context.getString(R.string.ups)
                    val charSequence = context.getString(R.string.taxi_not_found)
                    val retryBtn = context.getString(R.string.retry)
                    val cancelBtn = context.getString(R.string.cancel)
                    val simplePop = SimplePopUpPresenter(ups, charSequence, retryBtn, cancelBtn)
                    popupController.showPopUp(context, simplePop, SearchingTaxiActionConsumer(popupController, simplePop, 4), SearchingTaxiActionConsumer(popupController, simplePop, 5))
                } else {
                    // No taxi matched the stored filters: list them in the message
                    val charSequence2 = context.getString(R.string.taxi_with_filters_not_found)
                    // The list is sized to the number of filters, since each filter adds exactly
                    // one title.
                    val arrayList = ArrayList<String>(tripFilters.size)
                    for (filter in tripFilters) {
                        // Titles are translated and lowercased with the default locale. For
                        // example, "Air conditioning" and "Pets" become "air conditioning" and
                        // "pets". After joining, capitalize restores the leading capital.
                        arrayList.add(popupController.localizationService.getString(filter.title).lowercase(Locale.getDefault()))
                    }
                    // For example, if the filters give "air conditioning" and "pets",
                    // joinWithCommas joins them into one string and capitalize then makes the
                    // first letter uppercase.
                    val newstring = StringUtils.capitalize(ListUtils.joinWithCommas(arrayList))
                    val charSequence3 = context.getString(R.string.change_preferences)
                    val cancelBtn2 = context.getString(R.string.cancel)
                    val simplePop2 = SimplePopUpPresenter(charSequence2, newstring, charSequence3, cancelBtn2)
                    popupController.showPopUp(context, simplePop2, SearchingTaxiActionConsumer(popupController, simplePop2, 6), SearchingTaxiActionConsumer(popupController, simplePop2, 7))
                }
                // The stored filters are cleared after the popup is shown, in both branches.
                popupController.tripFilterStore.preferences.clear()
                // The id is wrapped in an array and spread into Timber's vararg format arguments.
                val args = arrayOf<Any?>(notification.taxiBooking.id)
                // The booking id fills the %d placeholder.
                Timber.d("Taxi booking expired: %d", *args)
            }
            11 -> navigator.onSynchronizationError(item as Throwable)
            12 -> {
                val notification = item as TripCanceledNotification
                TrackerGcbaManager.getInstance().logEvent("taxista_cancelo_viaje")
                val appState: AppState = navigator.appState
                appState.currentState = notification.applyState(appState)
                // The trip from the canceled notification is stored, and then the pusher
                // connection is closed.
                navigator.appState.setCurrentTaxiTrip(notification.trip)
                navigator.disconnectPusher()
                val context: Context = navigator.mapViewController.activity!!
                val observable = PopUp.show(context, context.getString(R.string.taxi_trip_cancelled_by_driver))
                val onNext = Functions.emptyConsumer<Any>()
                val onError = Functions.emptyConsumer<Throwable>()
                val c: Action = Functions.EMPTY_ACTION
                // The popup's emissions and errors are ignored; the subscription only makes the
                // popup show.
                observable.subscribe(LambdaObserver(onNext, onError, c, Functions.emptyConsumer()))
                // resetToHome is called right after subscribing to the popup, not from its
                // callbacks, so the reset does not wait for the popup to be dismissed.
                navigator.mapViewController.resetToHome()
            }
            13 -> navigator.onSynchronizationError(item as Throwable)
            14 -> {
                val notification = item as TripCompletedNotification
                TrackerGcbaManager.getInstance().logEvent("esperando_forma_pago")
                val appState: AppState = navigator.appState
                appState.currentState = notification.applyState(appState)
                navigator.appState.setCurrentTaxiTrip(notification.trip)
                // The completed-trip screen gets the same trip that was just stored in the app
                // state.
                navigator.mapViewController.showTripCompleted(notification.trip)
            }
            15 -> navigator.onSynchronizationError(item as Throwable)
            16 -> HomeNavigator.logError(navigator, item as Throwable)
            17 -> {
                val trip = item as TaxiTrip
                // The trip has started, so tracking becomes true; kinds 3 and 19 set it to
                // false.
                navigator.mapViewController.tripInformationPresenter.withView(ScreenActionMapper.tripInformationText)
                // Setting tracking to true comes after the trip-information text is applied to the
                // presenter's view.
                navigator.mapViewController.mapPresenter.tracking = true
                TrackerGcbaManager.getInstance().logEvent("viaje_iniciado")
            }
            18 -> HomeNavigator.logError(navigator, item as Throwable)
            19 -> {
                val notification = item as TaxiArrivedNotification
                TrackerGcbaManager.getInstance().logEvent("taxi_ya_llego")
                val appState: AppState = navigator.appState
                appState.currentState = notification.applyState(appState)
                navigator.appState.setCurrentTaxiTrip(notification.trip)
                val mapView = navigator.mapViewController
                mapView.mapPresenter.tracking = false
                // The arrival screen is shown only after the app state and stored trip are updated
                // and tracking is turned off.
                mapView.showTaxiArrived(notification.trip)
            }
            20 -> navigator.onSynchronizationError(item as Throwable)
            21 -> HomeNavigator.logError(navigator, item as Throwable)
            22 -> {
                val received = item as DeviceTokenReceived
                // Another device registered with this account: end the session here
                if (!navigator.deviceTokenService.getToken().equals(received.token)) {
                    navigator.logOutService.logOut()
                    val mapView = navigator.mapViewController
                    val context: Context = mapView.activity!!
                    // The popup's result goes to a MapViewEventConsumer of kind 14.
                    PopUp.show(context, context.getString(R.string.session_expired)).subscribe(MapViewEventConsumer(mapView, 14))
                }
            }
            23 -> HomeNavigator.logError(navigator, item as Throwable)
            24 -> {
                val taxiRequestInfo = item as TaxiRequestInfo
                // The second argument is passed as true. The stored request info is cleared only
                // after openTripConfirmation has received it.
                navigator.openTripConfirmation(taxiRequestInfo, true)
                navigator.taxiRequestInfoStore.preferences.clear()
            }
            25 -> HomeNavigator.logError(navigator, item as Throwable)
            26 -> {
                val error = item as Throwable
                // The error itself is not inspected: any failure clears the stored session.
                navigator.sessionStore.preferences.clear()
            }
            27 -> {
                val latLng = item as LatLng
                // The LatLng is copied into a new AddressLocation. For example, latitude -34.6 and
                // longitude -58.4 set the same two values on the request.
                val pointRequest = AddressLocation()
                pointRequest.setLongitude(latLng.longitude)
                pointRequest.setLatitude(latLng.latitude)
                // The reverse-geocoding result is handed to the address selector adapter of the
                // map controller.
                CallejeroManager.getInstance().reverseGeocode(pointRequest, navigator.mapViewController.callejeroAddressSelectorAdapter)
            }
            28 -> {
                val error = item as Throwable
                navigator.mapViewController.showSnackbarMessage(R.string.location_error)
            }
            else -> {
                // This branch handles any kind above 28, so such an instance must only receive
                // LocationUpdateNotification items.
                val notification = item as LocationUpdateNotification
                val mapView = navigator.mapViewController
                val location = notification.location
                // The map presenter gets every location update, even when no trip-information view
                // is attached.
                mapView.mapPresenter.onLocationUpdate(location)
                val tripInfoPresenter = mapView.tripInformationPresenter
                val duration = location.route.duration
                // The route duration is read every time, but it is passed on only while the
                // presenter has a view; the view is cast to ITripInformationView to call
                // setTimeLeft.
                if (tripInfoPresenter.hasView()) {
                    (tripInfoPresenter.view as ITripInformationView).setTimeLeft(duration)
                }
            }
        }
    }
}
