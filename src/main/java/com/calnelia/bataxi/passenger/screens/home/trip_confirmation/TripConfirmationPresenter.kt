/*
 * Drives the trip confirmation screen for one TaxiRequestInfo, showing its origin, destination,
 * chosen trip filters, estimate and payment state, and turns a confirmation into a
 * TaxiBookingRequest. onViewReady wires the view's click streams. setPaymentMethod and
 * setChosenFilters update the state that render and describeChosenFilters read. submitRequest goes
 * ahead only once a payment method is set, and it saves filters and request info to preferences
 * before emitting on bookingRequests.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_confirmation

import com.google.firebase.components.a_2
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.calnelia.bataxi.android.services.LocalizationService
import com.calnelia.bataxi.application.Presenter
import com.calnelia.bataxi.domain.entities.TaxiRequestInfo
import com.calnelia.bataxi.domain.values.Nothing
import com.calnelia.bataxi.passenger.preferences.TaxiRequestInfoStore
import com.calnelia.bataxi.passenger.preferences.TripFilterStore
import com.calnelia.bataxi.passenger.screens.payment.PaymentMethod
import com.calnelia.bataxi.passenger.utils.TripFilter
import com.calnelia.bataxi.passenger.webservice.taxi_booking.TaxiBookingRequest
import com.calnelia.bataxi.utils.ListUtils
import com.calnelia.bataxi.utils.StringUtils
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import javax.inject.Inject
import app.mapping.ScreenActionMapper

class TripConfirmationPresenter(@Expose private val taxiRequestInfo: TaxiRequestInfo) : Presenter<Any>() {

    @Inject
    lateinit var localizationService: LocalizationService

    @Inject
    lateinit var tripFilterStore: TripFilterStore

    @Inject
    lateinit var taxiRequestInfoStore: TaxiRequestInfoStore

    @Expose
    private var paymentMethod: PaymentMethod? = null

    /**
     * Public stream: in onViewReady the view's trip filter clicks are handed to an a_2 built with
     * it and kind 3.
     */
    @JvmField
    val confirmSubject = PublishSubject.create<Nothing>()

    /**
     * Gets one TaxiBookingRequest for each submitRequest call made while a payment method is set.
     */
    @JvmField
    val bookingRequests = PublishSubject.create<TaxiBookingRequest>()

    @Expose
    private var chosenFilters: List<TripFilter>? = null

    /**
     * Starts empty, so setChosenFilters compares against an empty list until the first filters
     * arrive.
     */
    init {
        chosenFilters =
            ArrayList()
    }

    override fun onViewReady(screen: Any) {
        (screen as TripConfirmationView).run {
            // Each click stream goes to an a_2 built from a target and a kind number: 0 for cash,
            // 1 for card and 2 for confirm on this presenter.
            addDisposables(
                cashPaymentClicks().subscribe(a_2(this@TripConfirmationPresenter, 0)),
                cardPaymentClicks().subscribe(a_2(this@TripConfirmationPresenter, 1)),
                tripFilterClicks().subscribe(a_2(confirmSubject, 3)),
                confirmClicks().subscribe(a_2(this@TripConfirmationPresenter, 2))
            )
        }
    }

    /**
     * Rebuilt entirely from current state on each call, which lets setPaymentMethod just call
     * renderView.
     */
    override fun render(screen: Any) {
        (screen as TripConfirmationView).run {
            setOriginAddress(taxiRequestInfo.fromAddress.text)
            setDestinationAddress(taxiRequestInfo.toAddress.text)
            setChosenTagsText(describeChosenFilters())

            val estimation = taxiRequestInfo.estimation
            estimation?.apply {
                withView(ScreenActionMapper.tripConfirmationDismisser)
                if (hasView()) {
                    (view as TripConfirmationView).run {
                        // Duration is divided by 60 before display, so 900 becomes 15.
                        setEstimatedDuration(duration / 60)
                        setEstimatedPriceRange(minimumRate, maximumRate)
                    }
                }
            }

            // Cash selects tripConfirmationResetter, and any other payment method selects
            // tripConfirmationInitializer.
            paymentMethod?.apply {
                when (this) {
                    PaymentMethod.CASH ->
                        withView(ScreenActionMapper.tripConfirmationResetter)
                    else ->
                        withView(ScreenActionMapper.tripConfirmationInitializer)
                }
            }
            // The confirm button enabler is applied only after a payment method is chosen,
            // matching the guard in submitRequest.
            if (paymentMethod != null) {
                withView(ScreenActionMapper.confirmRequestButtonEnabler)
            }
        }
    }

    /**
     * Each filter's title resource is localized and lowercased in the default locale, the words
     * are comma-joined and StringUtils.capitalize is applied to the result; a null list is treated
     * as an empty one.
     */
    fun describeChosenFilters(): String =
        StringUtils.capitalize(
            ListUtils.joinWithCommas(
                chosenFilters?.mapTo(ArrayList(chosenFilters?.size ?: 0)) {
                    localizationService.getString(it.title).lowercase(Locale.getDefault())
                } ?: ArrayList<String>(0)
            )
        )

    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        this.paymentMethod = paymentMethod
        renderView()
    }

    fun setChosenFilters(newFilters: List<TripFilter>) {
        // An unchanged selection returns early, so the filters-applied message is not shown again
        // for nothing.
        if (ListUtils.haveSameElements(chosenFilters, newFilters)) {
            return
        }

        chosenFilters = newFilters
        // Without an attached view the new filters are only stored and appear at the next render.
        if (hasView()) {
            (view as TripConfirmationView).apply {
                setChosenTagsText(describeChosenFilters())
                showFiltersAppliedMessage()
            }
        }
    }

    companion object {
        @JvmStatic
        fun submitRequest(presenter: TripConfirmationPresenter) {
            presenter.run {
                // The whole block needs a non-null payment method; otherwise
                // tripConfirmationWidgetHider is applied instead.
                paymentMethod?.run {
                    // Both stores are written before bookingRequests emits, so the saved filters
                    // and request info match the emitted request.
                    tripFilterStore.preferences.getString(tripFilterStore.filtersKey)
                        .set(Gson().toJson(chosenFilters))
                    taxiRequestInfoStore.preferences.getString("stored_request_info")
                        .set(Gson().toJson(taxiRequestInfo))

                    // this@run is the payment method, and filters are reduced to ids, so
                    // ACCESSIBLE and WOMAN_DRIVEN become 6 and 7.
                    bookingRequests.onNext(
                        TaxiBookingRequest(
                            taxiRequestInfo.fromAddress,
                            taxiRequestInfo.toAddress,
                            this@run,
                            chosenFilters?.mapTo(ArrayList(chosenFilters?.size ?: 0)) { it.id }
                                ?: ArrayList(0)
                        )
                    )

                } ?: withView(ScreenActionMapper.tripConfirmationWidgetHider)
            }
        }
    }
}
