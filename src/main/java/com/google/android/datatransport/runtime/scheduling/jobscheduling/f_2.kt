/*
 * Bundles many small callbacks into one class that serves as a Play services success listener, an
 * RxJava Function, Consumer and SingleOnSubscribe, and an RxJava 1 Action1. Each instance holds
 * two captured values, first and second, which every method casts to the types it expects. Only
 * accept branches on kind: kinds 0 to 13 each have their own branch, and any other value falls
 * into the cash payment branch. The other methods ignore kind and assume fixed types, so an
 * instance must be built with values that match the method it is called through, or the cast
 * throws ClassCastException.
 */
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.content.Intent

import androidx.core.util.Pair

import baid.gcba.com.loginbaid.BAIdException

import com.fenmetix.callejero.model.StandardizedAddress
import com.fenmetix.callejero.ui.EmitterDispatcher
import com.google.android.gms.tasks.OnSuccessListener
import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService
import com.calnelia.bataxi.android.screens.send_message.send_text_main_popup.SendMessagePresenter
import com.calnelia.bataxi.android.screens.send_message.send_text_main_popup.SendMessageView
import com.calnelia.bataxi.android.screens.suggestions.SuggestionPresenter
import com.calnelia.bataxi.android.screens.suggestions.SuggestionView
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter
import com.calnelia.bataxi.domain.entities.TaxiTrip
import com.calnelia.bataxi.domain.values.Nothing
import com.calnelia.bataxi.mercadopago.preferences.ServicePreference
import com.calnelia.bataxi.passenger.LoginErrorActivity
import com.calnelia.bataxi.passenger.screens.home.HomeNavigator
import com.calnelia.bataxi.passenger.screens.home.MapViewController
import com.calnelia.bataxi.passenger.screens.home.searching_taxi.SearchingTaxiPresenter
import com.calnelia.bataxi.passenger.screens.home.taxi_arrived.ITaxiArrivedView
import com.calnelia.bataxi.passenger.screens.home.taxi_arrived.TaxiArrivedPresenter
import com.calnelia.bataxi.passenger.screens.home.taxi_confirmed.ITaxiConfirmedView
import com.calnelia.bataxi.passenger.screens.home.taxi_confirmed.TaxiConfirmedPresenter
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.select_trip.SelectTripObjectLostPresenter
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail.ITripHistoryDetailView
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail.TripHistoryDetailPresenter
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_list.TripHistoryPresenter
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.ISelectTripView
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr.IScanQRView
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr.ScanQRPresenter
import com.calnelia.bataxi.passenger.screens.payment.card.CardPaymentPresenter
import com.calnelia.bataxi.passenger.screens.payment.card.CardPaymentResultConsumer
import com.calnelia.bataxi.passenger.screens.payment.cash.CashPaymentController
import com.calnelia.bataxi.passenger.screens.payment.cash.CashPaymentPresenter
import com.calnelia.bataxi.passenger.utils.CornerFinder
import com.calnelia.bataxi.passenger.webservice.BaIdApi

import io.reactivex.ObservableEmitter
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.subjects.PublishSubject

import java.util.HashMap

import menu.claim_rx.RxFunctionSwitch

import app.logout.SubjectForwardConsumer
import app.mapping.ScreenActionMapper
import selectTrip.SelectTripErrorConsumer

import rx.functions.Action1

/**
 * Shared callback whose behaviour is selected by [kind]; [first] and [second] hold the captured values.
 */
class f_2(val first: Any?, val second: Any?, val kind: kotlin.Int) :
    OnSuccessListener<kotlin.Any?>,
    Function<kotlin.Any?, kotlin.Any?>, Action1<kotlin.Any?>, SingleOnSubscribe<kotlin.Any?>, Consumer<kotlin.Any?> {
    /**
     * The emitted value t is read only by kinds 1, 3, 5, 6, 11, 12 and 13. The other branches act
     * on the captured pair alone.
     */
    override fun accept(t: Any?) {
        when (this.kind) {
            0 -> {
                // Delegates to a static helper with the captured presenter and view. The emitted
                // value is ignored.
                SendMessagePresenter.dismissWithTrip(this.first as SendMessagePresenter, this.second as SendMessageView)
            }

            1 -> {
                // Here t must be a String, and it is passed on as the new suggestion text.
                SuggestionPresenter.updateSuggestion(this.first as SuggestionPresenter, this.second as SuggestionView, t as String)
            }

            // Detaches the popup's view first, then disposes the captured composite. In RxJava, a
            // disposed CompositeDisposable disposes anything added to it later.
            2 -> {
                (this.first as SimplePopUpPresenter).detachView()
                (this.second as CompositeDisposable).dispose()
            }

            3 -> {
                val homeNavigator = this.first as HomeNavigator
                // second is the error captured when the instance was built, and it may be null. t
                // is a nullable connectivity flag.
                val error = this.second as Throwable?
                val connected = t as Boolean?
                val intent = Intent(homeNavigator.getActivity(), LoginErrorActivity::class.java)
                // The checks run in order: no connection, then a BAIdException, then the generic
                // message. For example, connected false with a BAIdException still gives the
                // internet error. A null connected flag is not false, so it falls through to the
                // error-type check.
                intent.putExtra(
                    "login_error",
                    if (connected == false)
                        homeNavigator.getActivity().getString(ar.gob.buenosaires.bataxi.pasajero.R.string.internet_connection_error)
                    else if (error is BAIdException)
                        homeNavigator.getActivity().getString(ar.gob.buenosaires.bataxi.pasajero.R.string.miba_connection_error)
                    else
                        homeNavigator.getActivity().getString(ar.gob.buenosaires.bataxi.pasajero.R.string.generic_error)
                )
                // The error activity is started before finish closes the home activity, so Back
                // does not return to the failed screen.
                homeNavigator.getActivity().startActivity(intent)
                homeNavigator.getActivity().finish()
            }

            4 -> {
                val mapViewController = this.first as MapViewController
                (this.second as SimplePopUpPresenter).detachView()
                // Applies the mapper action to the arrived-taxi view and then reloads the trip
                // information.
                mapViewController.taxiArrivedPresenter.withView(ScreenActionMapper.taxiArrivedCloser)
                mapViewController.tripInformationPresenter.loadTrip()
            }

            5 -> {
                val mapViewController2 = this.first as MapViewController
                val taxiTrip = this.second as TaxiTrip
                val num = t as Int
                // t is a trip id. The arrival screen is shown only when it differs from the
                // captured trip. For example, a captured id of 42 with t = 42 does nothing, while
                // t = 7 shows the arrival screen.
                if (num != taxiTrip.id) {
                    mapViewController2.showTaxiArrived(taxiTrip)
                }
            }

            6 -> {
                val observableEmitter = this.first as ObservableEmitter<kotlin.Any>
                val searchingTaxiPresenter = this.second as SearchingTaxiPresenter
                val booleanValue = t as Boolean
                // Emits the flag, signals pendingSubject only when the flag is false, and then
                // completes the emitter.
                observableEmitter.onNext(booleanValue)
                if (!booleanValue) {
                    searchingTaxiPresenter.pendingSubject.onNext(Nothing.INSTANCE)
                }
                observableEmitter.onComplete()
            }

            7 -> {
                TaxiArrivedPresenter.onStartTripClicked(this.first as TaxiArrivedPresenter, this.second as ITaxiArrivedView)
            }

            8 -> {
                TaxiConfirmedPresenter.onConfirmClicked(this.first as TaxiConfirmedPresenter, this.second as ITaxiConfirmedView)
            }

            9 -> {
                val selectTripObjectLostPresenter = this.first as SelectTripObjectLostPresenter
                val iSelectTripView = this.second as ISelectTripView
                // Shows the snackbar before handing the same view back to bindView.
                iSelectTripView.showErrorSnackbar()
                selectTripObjectLostPresenter.bindView(iSelectTripView)
            }

            10 -> {
                TripHistoryDetailPresenter.showRoute(this.first as TripHistoryDetailPresenter, this.second as ITripHistoryDetailView)
            }

            11 -> {
                val tripHistoryPresenter = this.first as TripHistoryPresenter
                val view = this.second as ISelectTripView
                // t must be a TaxiTrip, and only its id is used for the detail request.
                val id = (t as TaxiTrip).id
                tripHistoryPresenter.withView(RxFunctionSwitch.selectTripHistory)
                val disposables = arrayOfNulls<Disposable>(1)
                // The detail request runs on the background scheduler, and its results arrive on
                // the main thread.
                val observable = tripHistoryPresenter.taxiTripService.getTaxiTripDetail(id).subscribeOn(tripHistoryPresenter.schedulers.background()).observeOn(tripHistoryPresenter.schedulers.mainThread())
                val publishSubject = tripHistoryPresenter.tripSelections
                // Successful results go to a consumer built on tripSelections. Errors go to a
                // consumer built on the captured view.
                val subjectForwardConsumer = SubjectForwardConsumer(publishSubject, 6)
                val errorConsumer = SelectTripErrorConsumer(view, 1)
                val emptyConsumer = Functions.EMPTY_ACTION
                val lambdaObserver = observable.subscribe(subjectForwardConsumer, errorConsumer, emptyConsumer)
                disposables[0] = lambdaObserver
                // The one-element array exists only so the subscription can be passed through the
                // vararg addDisposables.
                tripHistoryPresenter.addDisposables(*disposables)
            }

            12 -> {
                val scanQRPresenter = this.first as ScanQRPresenter
                val iScanQRView = this.second as IScanQRView
                // The flag is stored before the view checks, so the presenter keeps the latest
                // camera state even when no view is attached.
                scanQRPresenter.cameraActive = (t as Boolean)
                if (scanQRPresenter.hasView()) {
                    // A false flag shows the permission message on the captured view. A true flag
                    // makes the currently attached view start scanning and then applies the
                    // capture action.
                    if (!scanQRPresenter.cameraActive) {
                        iScanQRView.showGrantPermissionMessage()
                    } else {
                        if (scanQRPresenter.hasView()) {
                            val currentView = scanQRPresenter.view as IScanQRView
                            if (scanQRPresenter.cameraActive) {
                                currentView.startScanning()
                            }
                        }
                        scanQRPresenter.withView(RxFunctionSwitch.scanQrCapture)
                    }
                }
            }

            13 -> {
                val cardPaymentPresenter = this.first as CardPaymentPresenter
                val hashMap = this.second as HashMap<String, String>
                // t is a Pair whose second element is the user token string. The token is written
                // into the captured map in place, and it replaces any earlier value under
                // "user_token".
                hashMap.put("user_token", (t as Pair<*, *>).second as String)
                val builder = ServicePreference.Builder()
                // The service preference is built from the remote config base URL together with
                // the map that now holds the token.
                builder.setService(RemoteConfigService.getInstance().baseUrl, hashMap)
                builder.build()
                val disposables2 = cardPaymentPresenter.disposables
                // Requests a checkout preference for the presenter's current billId, off the main
                // thread.
                val observable2 = cardPaymentPresenter.billService.createCheckoutPreference(cardPaymentPresenter.billId).subscribeOn(cardPaymentPresenter.schedulers.background()).observeOn(cardPaymentPresenter.schedulers.mainThread())
                val cardPaymentResultConsumer = CardPaymentResultConsumer(cardPaymentPresenter, 3)
                // Success and error are both handled by CardPaymentResultConsumer instances bound
                // to the same presenter, built with different numbers.
                val errorConsumer2 = CardPaymentResultConsumer(cardPaymentPresenter, 4)
                val emptyConsumer2 = Functions.EMPTY_ACTION
                val lambdaObserver2 = observable2.subscribe(cardPaymentResultConsumer, errorConsumer2, emptyConsumer2)
                disposables2.add(lambdaObserver2)
                cardPaymentPresenter.hasView()
            }

            else -> {
                // Closes the popup and then confirms payment through the controller's presenter,
                // which must be a CashPaymentPresenter.
                val cashPaymentController = this.first as CashPaymentController
                (this.second as SimplePopUpPresenter).detachView()
                (cashPaymentController.presenter as CashPaymentPresenter).confirmPayment()
            }
        }
    }

    /**
     * Maps a selected trip to an Observable of its detail. A null trip maps to ObservableEmpty,
     * which completes without emitting anything.
     */
    override fun apply(t: kotlin.Any): kotlin.Any? {
        val taxiTrip = t as TaxiTrip?
        val selectTripObjectLostPresenter = this.first as SelectTripObjectLostPresenter
        val iSelectTripView = this.second as ISelectTripView
        return if (taxiTrip != null) {
            // Loading is shown only when a request is actually made.
            iSelectTripView.showLoading()
            val observable = selectTripObjectLostPresenter.taxiTripService.getTaxiTripDetail(taxiTrip.id).subscribeOn(selectTripObjectLostPresenter.schedulers.background()).observeOn(selectTripObjectLostPresenter.schedulers.mainThread())
            // ObservableMap applies the EmitterDispatcher built on the trip to each detail value
            // emitted by the request.
            val emitterDispatcher = ObservableMap(observable, EmitterDispatcher(taxiTrip, 26))
            emitterDispatcher
        } else {
            ObservableEmpty.INSTANCE
        }
    }

    // rx.functions.Action1
    override fun call(t: kotlin.Any?) {
        // first is the CornerFinder whose results subject receives the output. second is the
        // street already known, and it may be null.
        val cornerFinder = this.first as CornerFinder
        val street = this.second as kotlin.String?
        val address = t as StandardizedAddress
        val results = cornerFinder.results
        // Both names pass through stripPrefix before the comparison, so second only matches when
        // it is already in stripped form. A null second always emits the stripped street name.
        val streetName = cornerFinder.stripPrefix(address.getStreetName())
        val streetName2 = cornerFinder.stripPrefix(address.getCrossStreetName())
        // Emit the other street of the corner when the first one is the street already given
        results.onNext(if (street != null && street == streetName) streetName2 else streetName)
    }

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        // second must be a String. Whether the emitter gets a success or an error is left to
        // requestUserInfo.
        BaIdApi.requestUserInfo(this.first as BaIdApi, this.second as String, emitter)
    }

    override fun onSuccess(t: kotlin.Any?) {
        // t is ignored. Subscribers to the captured subject receive the captured
        // RemoteConfigService instance, not the task result.
        val remoteConfigService = this.first as RemoteConfigService
        val subject = this.second as PublishSubject<RemoteConfigService>
        subject.onNext(remoteConfigService)
    }
}
