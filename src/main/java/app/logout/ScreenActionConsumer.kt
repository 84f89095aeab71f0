/*
 * Runs one screen action each time an Rx stream emits, chosen by the integer selector fixed at
 * construction and carried out on the target object. Both target and the emitted value are cast
 * inside each branch, so pairing a selector with the wrong target or value type fails with
 * ClassCastException only when a value arrives. Branches act in one of several ways. Some change
 * the target directly, some build a value and push it into a presenter's subject, some push a new
 * controller onto a Conductor router, and one animates a card open or closed.
 */
package app.logout

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.core.util.Pair

import com.bluelinelabs.conductor.RouterTransaction
import com.google.gson.Gson
import com.calnelia.bataxi.android.screens.log_out.LogOutView
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpView
import com.calnelia.bataxi.domain.entities.Claim
import com.calnelia.bataxi.domain.entities.MissingItemClaim
import com.calnelia.bataxi.domain.entities.Passenger
import com.calnelia.bataxi.domain.entities.TaxiTrip
import com.calnelia.bataxi.domain.utils.RequestResult
import com.calnelia.bataxi.domain.utils.TaxiTripUtils
import com.calnelia.bataxi.domain.values.Nothing
import com.calnelia.bataxi.passenger.ActivityWithSavedToken
import com.calnelia.bataxi.passenger.FiltersActivity
import com.calnelia.bataxi.passenger.PaymentActivity
import com.calnelia.bataxi.passenger.preferences.PassengerStore
import com.calnelia.bataxi.passenger.pusher.PusherController
import com.calnelia.bataxi.passenger.screens.home.taxi_arrived.TaxiArrivedPresenter
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description.ClaimDescriptionController
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description.ClaimDescriptionView
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_reason.SelectReasonController
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_reason.SelectReasonPresenter
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_trip.SelectTripClaimPresenter
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.confirm_request.ConfirmLostObjectController
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.lost_object.LostObjectController
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.lost_object.LostObjectPresenter
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.select_trip.SelectTripObjectLostPresenter
import com.calnelia.bataxi.passenger.screens.menu.suggestions.SendSuggestionController
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_list.TripHistoryPresenter
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_rate.TripHistoryRateViewController
import com.calnelia.bataxi.passenger.screens.menu.utils.ClaimCategoryStringResources
import com.calnelia.bataxi.passenger.screens.menu.utils.car_data.CarDataView
import com.calnelia.bataxi.passenger.webservice.log_out.PassengerLogOutService
import com.calnelia.bataxi.domain.collections.Pair as DomainPair
import carData.CarDataExpandListener

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

/**
 * Rx consumer shared by several screens; [selector] picks the action run on [target].
 */
class ScreenActionConsumer(@JvmField val target: Any, @JvmField val selector: Int) : Consumer<Any> {
    /**
     * Branches that act on target alone ignore o, such as 0, 1, 5, 8, 14 and the fallback; the
     * others cast o to the type that branch expects.
     */
    override fun accept(o: Any) {
        // Any selector outside 0..19 falls to the final branch, which treats target as the logout
        // service and clears the local session data.
        when (selector) {
            0 -> (target as LogOutView).dismiss()
            1 -> (target as SimplePopUpView).dismiss()
            2 -> {
                // The cast to String? lets a null second element through, which sets the
                // interceptor token to null; the first element of the pair is not read.
                val pair = o as Pair<*, *>
                (target as ActivityWithSavedToken).wsInterceptor.token = pair.second as String?
            }
            3 -> {
                val filtersActivity = target as FiltersActivity
                // The presenter stops taking switch changes before the list is serialized, so the
                // returned JSON reflects the applied state.
                filtersActivity.presenter.detachView()
                val intent = Intent()
                // The filter list is returned as a JSON string under the extra key "filters", so
                // the calling activity must read and parse that key.
                intent.putExtra("filters", Gson().toJson(filtersActivity.presenter.tripFilters))
                filtersActivity.setResult(Activity.RESULT_OK, intent)
                filtersActivity.finish()
            }
            4 -> {
                val paymentActivity = target as PaymentActivity
                val action = o as String
                // Only two strings matter: "BROWSER_OPENED" records the time the browser was left,
                // and "BROWSER_RETURNED" emits on closeSubject unless paymentFinished is already
                // true; any other string does nothing.
                if (action != "BROWSER_RETURNED") {
                    if (action == "BROWSER_OPENED") {
                        paymentActivity.browserLeftAt = System.currentTimeMillis()
                    }
                } else if (!paymentActivity.paymentFinished) {
                    paymentActivity.closeSubject.onNext(Nothing.INSTANCE)
                }
            }
            5 -> (target as PusherController).pusher.resetConnection()
            6 -> (target as PassengerStore).setPassenger(o as Passenger)
            // Passing the throwable to onError ends the emitter's stream, so under the Rx contract
            // no further items from it are delivered.
            7 -> (target as ObservableEmitter<*>).onError(o as Throwable)
            8 -> (target as TaxiArrivedPresenter).rejectEmitter.onNext(Nothing.INSTANCE)
            // The button is enabled only for non-empty text, e.g. "" disables it and "a" enables
            // it.
            9 -> (target as ClaimDescriptionView).continueButton.isEnabled = !(o as String).isEmpty()
            10 -> {
                val selectReasonController = target as SelectReasonController
                val resources = o as ClaimCategoryStringResources
                // Nothing happens if the router has no activity or the claim builder is null;
                // getString needs the activity. The subtitle resource becomes the claim reason,
                // and the title resource goes to the next screen.
                if (selectReasonController.router.activity != null) {
                    val builder = selectReasonController.claimBuilder
                    if (builder != null) {
                        builder.setClaimReason(selectReasonController.router.activity!!.getString(resources.subtitleResId))
                        val controller = ClaimDescriptionController(resources.titleResId, builder)
                        selectReasonController.router.pushController(RouterTransaction.with(controller))
                    }
                }
            }
            11 -> {
                // The id is used both as the reason id and as the key into reasonMap, so a
                // null entry for it throws NullPointerException.
                val id = o as Int
                (target as SelectReasonPresenter).categorySubject.onNext(
                    ClaimCategoryStringResources(id, SelectReasonPresenter.reasonMap[id]!!)
                )
            }
            12 -> {
                // Each selected trip starts a fresh claim builder carrying only that trip's id.
                val trip = o as TaxiTrip
                val builder = Claim.ClaimBuilder()
                builder.setTaxiTripID(trip.id)
                (target as SelectTripClaimPresenter).selectionSubject.onNext(builder)
            }
            13 -> {
                val lostObjectController = target as LostObjectController
                // The builder emitted by the stream is turned into a claim, which is handed to the
                // confirmation screen pushed on this controller's router.
                val claim = MissingItemClaim(o as MissingItemClaim.Builder)
                val controller = ConfirmLostObjectController(claim)
                lostObjectController.router.pushController(RouterTransaction.with(controller))
            }
            14 -> LostObjectPresenter.submitClaim(target as LostObjectPresenter)
            15 -> {
                val pair = o as DomainPair<*, *>
                // A null trip in the second slot is ignored and nothing is emitted; the first
                // element is never read.
                val trip = pair.second as TaxiTrip?
                if (trip != null) {
                    val tripInformation = TaxiTripUtils.toTripInformation(trip)
                    val driverName = trip.car.ownerName
                    val builder = MissingItemClaim.Builder()
                    builder.setTaxiTripID(trip.id)
                    // The route description and date come from TaxiTripUtils.toTripInformation,
                    // and the driver name comes from the car's ownerName.
                    builder.setTripRouteDriverAndTime(tripInformation.routeDescription, driverName, tripInformation.date)
                    (target as SelectTripObjectLostPresenter).selectionSubject.onNext(builder)
                }
            }
            // The controller is passed into the result's accept, so RequestResult decides what is
            // done with it.
            16 -> (o as RequestResult).accept(target as SendSuggestionController)
            // The list cast is unchecked, so a wrong element type only fails later, when an
            // element is read as a TaxiTrip.
            17 -> (target as TripHistoryPresenter).applyTrips(o as List<TaxiTrip>)
            18 -> (o as RequestResult).accept(target as TripHistoryRateViewController)
            19 -> {
                val carDataView = target as CarDataView
                // Runs only while expanded is true; the direction then depends on visibility,
                // where GONE means expand and anything else means collapse.
                if (carDataView.expanded) {
                    if (carDataView.expandableView.visibility == View.GONE) {
                        // Expand from a height of 1 up to the stored details height
                        val view: View = carDataView.expandableView
                        // A GONE view has no usable measured height, so it is measured here at
                        // the card's width, with the text set since construction, and stored.
                        view.measure(View.MeasureSpec.makeMeasureSpec(carDataView.width, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        carDataView.expandedHeight = view.measuredHeight
                        val targetHeight = carDataView.expandedHeight
                        val arrow: ImageView = carDataView.showCollapseIcon
                        // Height 1 matches the animator's start value, so the first frame does not
                        // jump.
                        view.layoutParams.height = 1
                        view.visibility = View.VISIBLE
                        // With a measured height of 240 the height goes from 1 to 240 over 600 ms,
                        // slowing toward the end. The last listener argument is 0 here and 1 in
                        // the collapse branch.
                        val animator = ValueAnimator.ofInt(1, targetHeight)
                        animator.addUpdateListener(CarDataExpandListener(view, arrow, targetHeight, 0))
                        animator.interpolator = DecelerateInterpolator()
                        animator.duration = 600
                        animator.start()
                    } else {
                        // Collapse from the current height down to 0
                        val view: View = carDataView.expandableView
                        val arrow: ImageView = carDataView.showCollapseIcon
                        // Collapse starts from the last measured height, e.g. 240 down to 0.
                        val measuredHeight = view.measuredHeight
                        val animator = ValueAnimator.ofInt(measuredHeight, 0)
                        animator.interpolator = DecelerateInterpolator()
                        animator.addUpdateListener(CarDataExpandListener(view, arrow, measuredHeight, 1))
                        animator.interpolator = DecelerateInterpolator()
                        animator.duration = 600
                        animator.start()
                    }
                }
            }
            else -> (target as PassengerLogOutService).logOut()
        }
    }

}
