/*
 * One class implements several RxJava functional interfaces plus presenter and list callbacks, and
 * the Int selector given at construction picks the branch each method takes. The companion holds
 * one shared instance per selector in use, named by its role, for callers to pass into streams.
 * apply(t) maps a web-service response to its payload, to Nothing or to a notification, and test
 * checks that a String is non-empty. Every method casts its input, so a wrong type throws
 * ClassCastException.
 */
package com.calnelia.bataxi.android.utils

import androidx.core.util.Pair
import baid.gcba.com.loginbaid.Profile
import com.google.gson.Gson
import com.calnelia.bataxi.android.utils.simple_popup.ISimplePopUpView
import com.calnelia.bataxi.application.Presenter
import com.calnelia.bataxi.domain.entities.Message
import com.calnelia.bataxi.domain.entities.Notification
import com.calnelia.bataxi.domain.entities.TaxiBooking
import com.calnelia.bataxi.domain.entities.TaxiRequestInfo
import com.calnelia.bataxi.domain.entities.TaxiTrip
import com.calnelia.bataxi.domain.values.Nothing
import com.calnelia.bataxi.domain.webservice.WebServiceResponse
import com.calnelia.bataxi.events.Event
import com.calnelia.bataxi.mercadopago.callbacks.OnSelectedCallback
import com.calnelia.bataxi.mercadopago.listeners.RecyclerItemClickListener
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiArrivedNotification
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiBookingAcceptedNotification
import com.calnelia.bataxi.passenger.pusher.notifications.TaxiBookingExpiredNotification
import com.calnelia.bataxi.passenger.pusher.notifications.TripCanceledNotification
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class SwitchingCallback(val selector: Int) :
    Function<Any, Any>,
    Presenter.WithViewDoCallback<Any>,
    OnSelectedCallback,
    RecyclerItemClickListener.OnItemClickListener,
    Predicate<Any>,
    BiFunction<Any, Any, Any> {

    /**
     * Both branches return true only for a non-empty String, so selector 21 and all other
     * selectors give the same answer.
     */
    override fun test(t: Any): Boolean =
        when (selector) {
            21 -> (t as String).length > 0
            else -> !(t as String).isEmpty()
        }

    /**
     * A selector with no branch here falls to else and is treated as a TaxiTrip mapping; selector
     * 21 is one such case.
     */
    override fun apply(t: Any): Any =
        when (selector) {
            18 -> t as Event
            0, 1 -> Nothing.INSTANCE
            // The cast only checks that the input is a WebServiceResponse; its payload is dropped
            // and Nothing is returned.
            6, 12 -> {
                t as WebServiceResponse<*>
                Nothing.INSTANCE
            }

            4, 5 -> Nothing.INSTANCE
            7 -> (t as WebServiceResponse<*>).response as List<*>
            8 -> (t as WebServiceResponse<*>).response as Message
            9 -> (t as WebServiceResponse<*>).response as Message
            10 -> (t as WebServiceResponse<*>).response as List<*>

            11 -> (t as WebServiceResponse<*>).response as Notification
            13 -> (t as WebServiceResponse<*>).response as List<*>

            // Passes the trip on only when both bill and taxiBookingOffer are set. A trip with a
            // bill but no offer throws, which an RxJava map turns into a stream error.
            14 -> {
                val ti = (t as WebServiceResponse<*>).response as TaxiTrip

                if (ti.bill != null && ti.taxiBookingOffer != null) ti else {
                    throw IllegalArgumentException("Invalid response structure")
                }
            }
            15 -> (t as WebServiceResponse<*>).response as TaxiTrip
            16 -> (t as WebServiceResponse<*>).response as TaxiTrip
            17 -> Nothing.toNothing(t as WebServiceResponse<*>)

            // Makes a new Gson on each call; malformed JSON makes Gson throw, and the literal null
            // JSON fails the cast to a non-null Profile.
            22 -> Gson().fromJson(t as String, Profile::class.java) as Profile
            25 -> Gson().fromJson(t as String, TaxiRequestInfo::class.java) as TaxiRequestInfo

            // Five selectors share this mapping; the bare cast smart-casts t to TaxiTrip for the
            // constructor.
            19, 20, 23, 24, 29 -> {
                t as TaxiTrip
                TaxiBookingAcceptedNotification(t)
            }
            26 -> {
                t as TaxiTrip
                TripCanceledNotification(t)
            }
            27 -> {
                t as TaxiTrip
                TaxiArrivedNotification(t)
            }
            // This is the only branch here that takes a TaxiBooking rather than a TaxiTrip.
            28 -> {
                t as TaxiBooking
                TaxiBookingExpiredNotification(t)
            }
            else -> TaxiBookingAcceptedNotification(t as TaxiTrip)
        }

    /**
     * Selector 2 dismisses the popup, and every other selector, including 0 and 1, shows its
     * loading state.
     */
    override fun call(t: Any) {
        when (selector) {
            2 -> (t as ISimplePopUpView).dismiss()
            else -> (t as ISimplePopUpView).showLoading()
        }
    }

    /**
     * Ignores the selector: u must be a Profile and t a String, and the pair puts the Profile
     * first.
     */
    override fun apply(t: Any, u: Any): Any =
        Pair(u as Profile, t as String)

    companion object {
        // Each instance holds no state but its selector, so one instance can be shared across
        // streams.
        @JvmField val emptyScreenNothing = SwitchingCallback(0)
        @JvmField val emptyScreenNothingAlt = SwitchingCallback(1)
        @JvmField val nothingMapperOne = SwitchingCallback(4)
        @JvmField val nothingMapperTwo = SwitchingCallback(5)

        @JvmField val responseNothingMapper = SwitchingCallback(6)
        @JvmField val responseListMapper = SwitchingCallback(7)

        @JvmField val responseMessageMapper = SwitchingCallback(8)
        @JvmField val responseMessageMapperAlt = SwitchingCallback(9)

        @JvmField val responseListMapperAlt = SwitchingCallback(10)
        @JvmField val responseNotificationMapper = SwitchingCallback(11)
        @JvmField val responseNothingMapperAlt = SwitchingCallback(12)
        @JvmField val responseListMapperThird = SwitchingCallback(13)
        @JvmField val tripValidator = SwitchingCallback(14)
        @JvmField val responseTripMapper = SwitchingCallback(15)
        @JvmField val responseTripMapperAlt = SwitchingCallback(16)
        @JvmField val responseToNothing = SwitchingCallback(17)
        @JvmField val eventCast = SwitchingCallback(18)

        @JvmField val acceptedNotificationMapper = SwitchingCallback(19)
        @JvmField val acceptedNotificationMapperAlt = SwitchingCallback(20)
        @JvmField val nonEmptyStringPredicate = SwitchingCallback(21)
        @JvmField val profileParser = SwitchingCallback(22)
        @JvmField val acceptedNotificationMapperThird = SwitchingCallback(23)
        @JvmField val acceptedNotificationMapperFourth = SwitchingCallback(24)
        @JvmField val requestInfoParser = SwitchingCallback(25)
        @JvmField val tripCanceledMapper = SwitchingCallback(26)
        @JvmField val tripArrivedMapper = SwitchingCallback(27)
        @JvmField val bookingExpiredMapper = SwitchingCallback(28)
        @JvmField val acceptedNotificationMapperFifth = SwitchingCallback(29)
    }

    /**
     * Does nothing for any selector.
     */
    override fun onItemClick(i: Int) {}

    /**
     * Only casts, so an argument that is not an Int throws ClassCastException.
     */
    override fun onSelected(o: Any) {
        o as Int
    }
}
