/*
 * Drives the loading screen while a taxi is requested, chaining three asynchronous steps: a
 * neighborhood lookup, a corner search that rewrites the origin address, and the booking call.
 * bookingRequest must be set before requestTaxi is called. Outcomes leave through PublishSubjects
 * that the screen and SearchingTaxiPopupController observe. A created booking is stored on the
 * presenter and on the app state, and it makes the cancel button appear.
 */
package com.calnelia.bataxi.passenger.screens.home.searching_taxi

import android.annotation.SuppressLint

import com.fenmetix.tracker.TrackerGcbaManager
import com.calnelia.bataxi.android.screens.loading.LoadingView
import com.calnelia.bataxi.application.Presenter
import com.calnelia.bataxi.domain.entities.Address
import com.calnelia.bataxi.domain.entities.TaxiBooking
import com.calnelia.bataxi.domain.values.Nothing
import com.calnelia.bataxi.passenger.utils.CornerFinderService
import com.calnelia.bataxi.passenger.utils.EventTrackerStore
import com.calnelia.bataxi.passenger.utils.app_state_update.AppState
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService
import com.calnelia.bataxi.passenger.webservice.taxi_booking.TaxiBookingRequest
import com.calnelia.bataxi.passenger.webservice.taxi_booking.TaxiBookingService
import com.calnelia.bataxi.passenger.webservice.usig.UsigService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

class SearchingTaxiPresenter @Inject constructor() : Presenter<LoadingView>() {
  @Inject
  lateinit var taxiBookingService: TaxiBookingService
  @Inject
  lateinit var appState: AppState
  @Inject
  lateinit var usigService: UsigService
  @Inject
  lateinit var eventTrackerStore: EventTrackerStore
  @Inject
  lateinit var cornerFinder: CornerFinderService
  @Inject
  lateinit var passengerService: PassengerService

  /**
   * Read on each step of the chain, and its fromAddress is replaced once a corner is found.
   */
  @JvmField
  var bookingRequest: TaxiBookingRequest? = null
  /**
   * Set only after createTaxiBooking succeeds; render and the pop-up controller's
   * cancelTaxiBooking depend on it being non-null.
   */
  @JvmField
  var booking: TaxiBooking? = null

  /**
   * The last subscriptions are kept so that a repeated request disposes the earlier one, leaving
   * at most one corner search and one booking call in flight.
   */
  private var cornerObserver: LambdaObserver<String>? = null
  private var bookingObserver: LambdaObserver<TaxiBooking>? = null

  /**
   * PublishSubjects deliver only to current subscribers, so an event emitted before the screen
   * subscribes is lost.
   */
  @JvmField
  val cancelledSubject = PublishSubject.create<Nothing>()
  @JvmField
  val bookingFailedSubject = PublishSubject.create<Nothing>()
  @JvmField
  val pendingSubject = PublishSubject.create<Nothing>()
  @JvmField
  val cancelClickSubject = PublishSubject.create<Nothing>()
  @JvmField
  val taxiRequestSubject = PublishSubject.create<Nothing>()
  @JvmField
  val cancelErrorSubject = PublishSubject.create<Nothing>()

  public override fun onViewReady(loadingView: LoadingView) {
    loadingView.setOnCancelClick {
      cancelClickSubject.onNext(Nothing.INSTANCE)
    }
  }

  /**
   * Before a booking exists, nothing is changed, so the cancel button stays as the view left it.
   */
  public override fun render(loadingView: LoadingView) {
    if (booking != null) {
      loadingView.showCancelButton()
    }
  }

  @SuppressLint("CheckResult")
  fun requestTaxi() {
    Timber.d("REQUEST TAXI")

    // Without a request or an origin address, the method returns before logging or calling any
    // service.
    val address = bookingRequest?.fromAddress ?: return
    TrackerGcbaManager.getInstance().logEvent("pedir_viaje")

    // The lookup only fills eventTrackerStore.lastEvent; both the success and error branches go on
    // to booking, so a failed lookup never blocks the request.
    usigService.fetchUsefulData(address.latitude, address.longitude)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
            onError = { findCornerAndRequestTaxi()},
            onNext = {
              eventTrackerStore.lastEvent = it.neighborhood
              findCornerAndRequestTaxi() }
        )
  }

  private fun findCornerAndRequestTaxi() {
    Timber.d("FIND CORNER AND REQUEST TAXI")
    val addressFrom = bookingRequest?.fromAddress

    if (addressFrom != null) {
      // No schedulers are set here, so callbacks arrive on whatever thread findCorner emits on. On
      // success, the origin is rebuilt with the same text, coordinates and isFromCABA, plus the
      // found corner; on error, booking proceeds with the original address.
      cornerObserver?.dispose()
      // Subscribing to an Observable yields a LambdaObserver
      cornerObserver = cornerFinder.findCorner(addressFrom).subscribeBy(
          onError = { bookTaxi() },
          onNext = {
            bookingRequest?.fromAddress = Address(addressFrom.text, addressFrom.latitude, addressFrom.longitude, it, null, addressFrom.isFromCABA)
            bookTaxi() }
      ) as LambdaObserver<String>
    }
  }

  private fun bookTaxi() {
    Timber.d("BOOK TAXI")
    bookingRequest?.let { request ->
      bookingObserver?.dispose()
      // Failure emits on bookingFailedSubject. Success stores the booking, also on the current
      // passenger when there is one, and shows the cancel button only if a view is attached;
      // otherwise a later render shows it.
      bookingObserver = taxiBookingService
          .createTaxiBooking(request)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(
              onError = { bookingFailedSubject.onNext(Nothing.INSTANCE) },
              onNext = {
                booking = it
                appState.currentPassenger?.currentTaxiBooking = it

                if (hasView()) {
                  val loadingView = view
                  loadingView?.showCancelButton()
                }
              }
          ) as LambdaObserver<TaxiBooking>
    }
  }

}
