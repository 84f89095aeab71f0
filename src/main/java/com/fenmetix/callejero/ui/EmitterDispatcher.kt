/*
 * Each instance holds a target object and an integer selector, and implements many callback
 * interfaces from Play services tasks, RxJava 2, RxJava 1, DataTransport, Firebase and Android
 * views, so one class can be handed to any of those APIs. When a caller invokes an interface
 * method, that method and the selector together decide which cast and action run on the target.
 * Both fields are fixed at construction and nothing else is stored. A selector not listed in a
 * method falls to that method's else branch. A target of the wrong type fails with
 * ClassCastException only when the callback fires. onSuccess, handle, test, onItemClick, the
 * single-argument then and onScrollChange ignore the selector.
 */
package com.fenmetix.callejero.ui

import android.location.Location
import android.widget.Button
import android.widget.CompoundButton

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView

import com.fenmetix.callejero.CallejeroManager
import com.fenmetix.callejero.model.AddressLocation
import com.fenmetix.callejero.ui.search.AddressSearchActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.Gson
import com.calnelia.bataxi.android.pusher.RxPusher
import com.calnelia.bataxi.android.services.FusedLocationProvider
import com.calnelia.bataxi.android.services.LocationEmitterListener
import com.calnelia.bataxi.android.utils.swipeable_view.CardPanelView
import com.calnelia.bataxi.application.Presenter
import com.calnelia.bataxi.domain.collections.Pair
import com.calnelia.bataxi.domain.entities.LocationUpdate
import com.calnelia.bataxi.domain.entities.Passenger
import com.calnelia.bataxi.domain.entities.TaxiTrip
import com.calnelia.bataxi.events.Event
import com.calnelia.bataxi.mercadopago.InstallmentsActivity
import com.calnelia.bataxi.mercadopago.ReviewAndConfirmActivity
import com.calnelia.bataxi.mercadopago.listeners.RecyclerItemClickListener
import com.calnelia.bataxi.passenger.screens.home.pin_selector.IPinSelectorView
import com.calnelia.bataxi.passenger.screens.home.pin_selector.PinSelectorPresenter
import com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPresenter
import com.calnelia.bataxi.passenger.screens.home.side_menu.ISideMenuView
import com.calnelia.bataxi.passenger.screens.home.taxi_confirmed.TaxiConfirmedPresenter
import com.calnelia.bataxi.passenger.screens.menu.my_cards.MyCardsMPPresenter
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail.TripHistoryDetailView
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_list.TripHistoryPresenter
import com.calnelia.bataxi.passenger.screens.menu.utils.ClaimReasonItem
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.ISelectTripView
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService
import com.calnelia.bataxi.utils.ListUtils

import tripHistory.TripHistoryDetailMapCallback

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.CountDownLatch

import app.logout.ScreenActionConsumer
import app.filters.handlers.FilterCheckedListener

import rx.functions.Action1

/**
 * Shared callback object: [method] selects which action is run on [target].
 */
class EmitterDispatcher(
    val target: Any,
    val method: Int,
) : OnSuccessListener<Location>, Action1<Any?>, SynchronizationGuard.CriticalSection<Any?>,
    Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    Function<Any?, Any?>, ObservableOnSubscribe<Any?>, Predicate<Any?>,
    RecyclerItemClickListener.OnItemClickListener, NestedScrollView.OnScrollChangeListener,
    Presenter.WithViewDoCallback<Any?>, ListUtils.Mapper<Any?, Any?> {

    /**
     * Serves both the RxJava Function and ListUtils.Mapper contracts. Selectors 10 and 25 read
     * only the target and ignore o, 16 to 18 convert o, and 26 combines both. Every other
     * selector, 0 included, asks the presenter's service for the customer whose id is o.
     */
    override fun apply(o: Any): Any? {
        return when (method) {
            10 -> (target as Button).text.toString()
            16 -> {
                // Deserializes the JSON string in o into a Passenger with a fresh Gson instance on
                // each call.
                val passenger: Passenger = Gson().fromJson(o as String?, Passenger::class.java)
                passenger
            }
            17 -> {
                // Integer.valueOf throws NumberFormatException for null, non-numeric or
                // out-of-range text, so "12" gives 12 while null, "12a" and "3000000000" all give
                // 0.
                val value = o as String?
                val count: Int = try {
                    Integer.valueOf(value)
                } catch (e: NumberFormatException) {
                    0
                }
                count
            }
            18 -> {
                // The Pusher message's data field carries the JSON that becomes a LocationUpdate.
                val message = o as RxPusher.Message
                Gson().fromJson(message.data, LocationUpdate::class.java)
            }
            // Returns the claim reason's title resource id, so a list mapped with this selector
            // yields the same id for every element.
            25 -> (target as ClaimReasonItem).titleResourceID
            26 -> {
                // The incoming trip may be null; the target trip always becomes the first element
                // of the pair.
                val trip = o as TaxiTrip?
                Pair(target as TaxiTrip, trip)
            }
            else -> (target as MyCardsMPPresenter).mercadopagoService.getCustomer(o as String?)
        }
    }

    /**
     * Runs as a DataTransport critical section, so the result of the chosen store or initializer
     * call is returned through the synchronization guard.
     */
    override fun execute(): Any? {
        return when (method) {
            // Returns whatever cleanUp returns to the guard.
            2 -> (target as EventStore).cleanUp()
            3 -> {
                // The uploader keeps its metrics store private, so the store itself is the target.
                (target as ClientHealthMetricsStore).resetClientMetrics()
                // resetClientMetrics produces no value, yet the critical section must return one,
                // so null is returned.
                null
            }
            4 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            else -> {
                // The store and scheduler are private to WorkInitializer; its public call schedules
                // every active context the same way.
                (target as WorkInitializer).ensureContextsScheduled()
                null
            }
        }
    }

    /**
     * Ignores the selector. A null location, such as when no last fix exists, does nothing.
     * Otherwise the coordinates are copied into an AddressLocation and reverse geocoded through
     * the CallejeroManager singleton, and the result goes to a CallejeroLocationCallback bound to
     * the view.
     */
    override fun onSuccess(location: Location?) {
        val view = target as CallejeroView
        if (location != null) {
            val addressLocation = AddressLocation()
            addressLocation.setLongitude(location.longitude)
            addressLocation.setLatitude(location.latitude)

            CallejeroManager
                .getInstance()
                .reverseGeocode(addressLocation, CallejeroLocationCallback(view))
        }
    }

    /**
     * RxJava 1 action; selectors 1, 20 and 23 are handled explicitly, and any other selector shows
     * the trip history.
     */
    override fun call(p1: Any?) {
        when (method) {
            1 -> {
                val view = (target as AddressSearchActivity)
                // The static helper receives the activity explicitly along with the query text,
                // which may be null.
                AddressSearchActivity.onQueryTextChanged(view, p1 as CharSequence?)
            }
            20 -> {
                val presenter = (target as PinSelectorPresenter)
                // Passes the presenter and the view, which may be null, to the static helper that
                // shows the selected address.
                PinSelectorPresenter.showSelectedAddress(presenter, p1 as IPinSelectorView?)
            }
            23 -> {
                val passenger = target as Passenger
                (p1 as ISideMenuView).setPassenger(passenger)
            }
            else -> {
                val view = (target as TripHistoryPresenter)
                // p1 is cast to a non-null type, so a null argument throws here.
                view.showTripHistory(p1 as ISelectTripView)
            }
        }
    }

    /**
     * Play services Continuation. Selector 7 reports whether the Crashlytics report was enqueued
     * and returns a Boolean. Any other selector only counts down the latch and returns null,
     * whatever the task's outcome.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (method) {
            7 -> {
                val succeeded: Boolean
                if (task.isSuccessful) {
                    val report = task.result as CrashlyticsReportWithSessionId
                    val logger = Logger.getLogger()
                    logger.d(
                        StringBuilder("Crashlytics report successfully enqueued to DataTransport: ")
                            .append(report.sessionId).toString()
                    )
                    val file: File = report.reportFile
                    // The report file is deleted only after a successful enqueue. A failed
                    // deletion is logged as a warning, but the result stays true.
                    if (file.delete()) {
                        logger.d(
                            StringBuilder("Deleted report file: ").append(file.path)
                                .toString()
                        )
                    } else {
                        logger.w(
                            StringBuilder("Crashlytics could not delete report file: ")
                                .append(file.path).toString(), null
                        )
                    }
                    succeeded = true
                } else {
                    // On failure the report file is left on disk and false is returned with the
                    // task's exception logged.
                    Logger.getLogger().w("Crashlytics report could not be enqueued to DataTransport", task.exception)
                    succeeded = false
                }
                succeeded
            }
            else -> {
                (target as CountDownLatch).countDown()
                null
            }
        }
    }

    /**
     * Runs when the deferred native component becomes available and stores the component obtained
     * from the provider in the proxy.
     */
    override fun handle(provider: Provider<Any?>) {
        val proxy = target as CrashlyticsNativeComponentDeferredProxy
        Logger.getLogger().d("Crashlytics native component now available.")
        proxy.availableNativeComponent.set(provider.get() as CrashlyticsNativeComponent)
    }

    /**
     * Wires the emitter into a source chosen by the selector; later events reach subscribers
     * through that emitter.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when (method) {
            11 -> {
                val provider = target as FusedLocationProvider
                try {
                    // Both the success and the failure listener wrap the same provider and
                    // emitter, so either outcome of the last-location task is reported to the
                    // subscriber.
                    val task = provider.locationClient.lastLocation
                    task.addOnSuccessListener(LocationEmitterListener(provider, emitter))
                    task.addOnFailureListener(LocationEmitterListener(provider, emitter))
                } catch (e: SecurityException) {
                    // Without location permission nothing is emitted.
                }
            }
            // Stores the emitter on the view so that the view can push Int values later. The cast
            // is unchecked.
            12 -> (target as CardPanelView).emitter = emitter as ObservableEmitter<Int>
            19 -> {
                val button: CompoundButton = target as SwitchCompat
                // Each checked-state change of the switch is forwarded to the emitter.
                button.setOnCheckedChangeListener(FilterCheckedListener(emitter))
            }
            22 -> {
                val presenter = target as SearchingTaxiPresenter
                val passengerService: PassengerService = presenter.passengerService
                // The guest-trip check runs on the IO scheduler and delivers its result on the
                // Android main thread.
                val observable: Observable<Boolean> =
                    passengerService.isGuestTripAllowed().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                // The onNext and onError handlers both receive the emitter. Completion does
                // nothing, and the fourth LambdaObserver argument is the onSubscribe consumer,
                // which also does nothing.
                val onNext = f_2(emitter, presenter, 6)
                val onError = ScreenActionConsumer(emitter, 7)
                val onComplete: Action = Functions.EMPTY_ACTION
                observable.subscribe(LambdaObserver<Boolean>(onNext, onError, onComplete, Functions.emptyConsumer()))
            }
            // Stores the emitter on the presenter for confirmed trips to be sent through later.
            24 -> (target as TaxiConfirmedPresenter).confirmedEmitter = emitter as ObservableEmitter<TaxiTrip>
            else -> {
                val view = target as TripHistoryDetailView
                // Reuses a map fragment already in the trip_detail_map container. The view's
                // context must be an AppCompatActivity.
                view.mapFragment = (view.context as AppCompatActivity).fragmentManager
                    .findFragmentById(ar.gob.buenosaires.bataxi.pasajero.R.id.trip_detail_map) as MapFragment?
                if (view.mapFragment == null) {
                    // When no fragment is found, a new one is created and committed into the
                    // container before the map is requested.
                    view.mapFragment = MapFragment()
                    (view.context as AppCompatActivity).fragmentManager.beginTransaction()
                        .replace(ar.gob.buenosaires.bataxi.pasajero.R.id.trip_detail_map, view.mapFragment).commit()
                }
                // The callback receives the emitter, so the observable emits once the map is
                // ready.
                view.mapFragment!!.getMapAsync(TripHistoryDetailMapCallback(view, emitter))
            }
        }
    }

    /**
     * The target must be a Class. Class.isInstance returns false for null, so a null event is
     * filtered out.
     */
    override fun test(o: Any): Boolean {
        return (target as Class<*>).isInstance(o as Event?)
    }

    /**
     * Forwards the clicked position unchanged to the activity's presenter.
     */
    override fun onItemClick(position: Int) {
        (target as InstallmentsActivity).presenter.onInstallmentSelected(position)
    }

    /**
     * SuccessContinuation that ignores its input and returns an already completed task holding the
     * target fetch response.
     */
    override fun then(o: Any?): Task<Any?> {
        val response = target as ConfigFetchHandler.FetchResponse
        return Tasks.forResult<Any?>(response)
    }

    /**
     * Ignores every scroll coordinate and only notifies the activity that its content scrolled.
     */
    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (target as ReviewAndConfirmActivity).onContentScrolled()
    }
}
