/*
 * Bundles many small stateless callbacks into one class, with each static instance fixing a
 * caseIndex that decides what apply and call do. apply maps an event value to a result, such as a
 * notification, a Nothing marker, a gender or the text of an edited field. call invokes one action
 * on a screen view passed in by a presenter. The indexes handled by apply and by call differ, and
 * an index missing from a switch falls to that switch's default branch.
 */
package app.mapping;

import androidx.core.util.Pair;

import baid.gcba.com.loginbaid.Profile;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.mikepenz.materialdrawer.Drawer;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.LocationUpdate;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.pusher.notifications.LocationUpdateNotification;
import com.calnelia.bataxi.passenger.pusher.notifications.TripCompletedNotification;
import com.calnelia.bataxi.passenger.screens.home.address_selector.IAddressSelectorView;
import com.calnelia.bataxi.passenger.screens.home.pay_trip_popup.IPayTripView;
import com.calnelia.bataxi.passenger.screens.home.pin_selector.IPinSelectorView;
import com.calnelia.bataxi.passenger.screens.home.side_menu.ISideMenuView;
import com.calnelia.bataxi.passenger.screens.home.taxi_arrived.ITaxiArrivedView;
import com.calnelia.bataxi.passenger.screens.home.taxi_confirmed.ITaxiConfirmedView;
import com.calnelia.bataxi.passenger.screens.home.trip_confirmation.TripConfirmationView;
import com.calnelia.bataxi.passenger.screens.home.trip_information.ITripInformationView;
import com.calnelia.bataxi.utils.ListUtils;

import io.reactivex.functions.Function;

/**
 * Stateless callbacks shared by several screens; caseIndex selects the behaviour.
 */
public final class ScreenActionMapper implements Function, Presenter.WithViewDoCallback,
        Drawer.OnDrawerNavigationListener, ListUtils.Mapper {
    /**
     * Shared instances; the number given to each constructor is the caseIndex the switches below
     * key on, so renumbering one changes which branch it runs.
     */
    public final static ScreenActionMapper
            tripCompletedNotifier = new ScreenActionMapper(0),
            locationUpdateNotifier = new ScreenActionMapper(1),
            addressSelectorDismisser = new ScreenActionMapper(2),
            addressSelectorNothing = new ScreenActionMapper(3),
            filtersNothing = new ScreenActionMapper(4),
            profileGender = new ScreenActionMapper(5),
            payTripPopupCloser = new ScreenActionMapper(6),
            pinSelectorHider = new ScreenActionMapper(7),
            sideMenuCloser = new ScreenActionMapper(8),
            sideMenuOpener = new ScreenActionMapper(9),
            claimDescriptionText = new ScreenActionMapper(10),
            taxiArrivedCloser = new ScreenActionMapper(11),
            taxiConfirmedCloser = new ScreenActionMapper(12),
            nothingSupplier = new ScreenActionMapper(13),
            nothingSupplierAlt = new ScreenActionMapper(14),
            toNothingMapper = new ScreenActionMapper(15),
            tripConfirmationNothing = new ScreenActionMapper(16),
            tripConfirmationNothingAlt = new ScreenActionMapper(17),
            toNothingMapperAlt = new ScreenActionMapper(18),
            tripConfirmationWidgetHider = new ScreenActionMapper(19),
            confirmRequestButtonEnabler = new ScreenActionMapper(21),
            tripConfirmationResetter = new ScreenActionMapper(22),
            tripConfirmationInitializer = new ScreenActionMapper(23),
            tripConfirmationDismisser = new ScreenActionMapper(24),
            tripInformationHider = new ScreenActionMapper(25),
            tripInformationText = new ScreenActionMapper(26),
            aboutTaxiNothing = new ScreenActionMapper(27),
            aboutTaxiNothingAlt = new ScreenActionMapper(28),
            tripInformationCloser = new ScreenActionMapper(29);

    /**
     * Read by both apply and call and never changed after construction, so each shared instance
     * behaves the same wherever it is used.
     */
    public final int caseIndex;

    public ScreenActionMapper(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object obj) {
        // Casts here are unchecked: a value of a type other than the one a branch expects throws
        // ClassCastException at the cast.
        switch (caseIndex){
            case  0: return new TripCompletedNotification((TaxiTrip) obj);
            case  1: return new LocationUpdateNotification((LocationUpdate) obj);
            // These eight indexes ignore obj entirely and return the shared Nothing.INSTANCE.
            case  3: case  4: case 13: case 14: case 16: case 17: case 27: case 28: return Nothing.INSTANCE;
            // Expects a Pair whose first element is a Profile; the second element is never read.
            case  5: return ((Pair<Profile, ?>) obj).first.gender;
            case 15: case 18: return Nothing.toNothing(obj);
            // Reached for indexes 10 and 26 and for any index not listed above: reads the current
            // text of the view that fired the after-text-change event and copies it into a String.
            default: return ((TextViewAfterTextChangeEvent) obj).view().getText().toString();
        }
    }

    @Override
    public void call(Object view) {
        // Each branch casts view to the screen interface it needs and calls one method; the breaks
        // stop a branch from falling into the next cast.
        switch (caseIndex){
            case  2: ((IAddressSelectorView) view).hideKeyboard();
            break; case  6: ((IPayTripView) view).dismiss();
            break; case  7: ((IPinSelectorView) view).enableChooseAddress();
            break; case  8: ((ISideMenuView) view).closeMenu();
            break; case  9: ((ISideMenuView) view).openMenu();
            break; case 11: ((ITaxiArrivedView) view).dismiss();
            break; case 12: ((ITaxiConfirmedView) view).dismiss();
            break; case 19: ((TripConfirmationView) view).startFlashing();
            // Only ever enables the button; no branch here disables it.
            break; case 21: ((TripConfirmationView) view).setConfirmRequestButtonEnabled(true);
            break; case 22: ((TripConfirmationView) view).selectCashPayment();
            break; case 23: ((TripConfirmationView) view).selectCardPayment();
            break; case 24: ((TripConfirmationView) view).showEstimates();
            break; case 25: ((ITripInformationView) view).hideActions();
            // Reached for index 29 and for any index not listed, so it hides the chat button on a
            // trip information view.
            break; default: ((ITripInformationView) view).hideChatButton();
        }
    }

    /**
     * Returns false whatever the caseIndex.
     */
    @Override public boolean onNavigationClickListener(android.view.View view) { return false; }
}
