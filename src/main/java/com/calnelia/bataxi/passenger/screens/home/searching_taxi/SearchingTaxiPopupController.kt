/*
 * Runs the cancel pop-ups shown while a taxi is being searched for, on top of a
 * SearchingTaxiPresenter. showPopUp attaches a pop-up view and hands its button clicks to the
 * caller's consumers, which are expected to call cancelSearch or cancelTaxiBooking. Both cancel
 * paths detach the pop-up first and report their outcome through the presenter's subjects.
 */
package com.calnelia.bataxi.passenger.screens.home.searching_taxi

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.NonNull
import androidx.core.util.Consumer

import com.fenmetix.tracker.TrackerGcbaManager
import com.calnelia.bataxi.android.services.LocalizationService
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpView
import com.calnelia.bataxi.domain.values.Nothing
import com.calnelia.bataxi.passenger.preferences.TripFilterStore
import com.calnelia.bataxi.passenger.utils.EventTrackerStore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SearchingTaxiPopupController(@NonNull @JvmField val presenter: SearchingTaxiPresenter) {
  @Inject
  internal lateinit var eventTrackerStore: EventTrackerStore
  @Inject
  internal lateinit var tripFilterStore: TripFilterStore
  @Inject
  internal lateinit var localizationService: LocalizationService


  /**
   * Ends the search locally without contacting the booking service, so it suits the time before a
   * booking exists.
   */
  fun cancelSearch(popUpPresenter: SimplePopUpPresenter) {
    popUpPresenter.detachView()
    TrackerGcbaManager.getInstance().logEvent("cancelar_busqueda")
    presenter.cancelledSubject.onNext(Nothing.INSTANCE)
  }

  /**
   * If the presenter has no booking yet, this only closes the pop-up and emits nothing. Otherwise
   * the cancel call runs on the io scheduler with results on the main thread: an error goes to
   * cancelErrorSubject, and each success logs and emits on cancelledSubject.
   */
  fun cancelTaxiBooking(popUpPresenter: SimplePopUpPresenter) {
    popUpPresenter.detachView()
    presenter.booking?.let {
      presenter.taxiBookingService
          .cancelTaxiBooking(it.id)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(
              onError = { presenter.cancelErrorSubject.onNext(Nothing.INSTANCE) },
              onNext = {
                TrackerGcbaManager.getInstance().logEvent("cancelar_busqueda")
                presenter.cancelledSubject.onNext(Nothing.INSTANCE)
              }
          )
    }
  }

  /**
   * A fresh SimplePopUpView is attached before the click streams are read. The Disposables
   * returned by subscribe are not kept, which is why the CheckResult lint warning is suppressed.
   */
  @SuppressLint("CheckResult")
  fun showPopUp(context: Context, popUpPresenter: SimplePopUpPresenter, positiveClicks: Consumer<Nothing>, negativeClicks: Consumer<Nothing>) {
    popUpPresenter.attachView(SimplePopUpView(context))

    popUpPresenter.positiveClicks().subscribe { positiveClicks.accept(it) }
    popUpPresenter.negativeClicks().subscribe { negativeClicks.accept(it) }
  }

}
