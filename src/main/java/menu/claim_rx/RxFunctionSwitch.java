/*
 * Gathers stateless callbacks into one class that implements five RxJava and app interfaces. Its
 * static constants can therefore be shared as mappers, view callbacks, a permissions stub, a
 * notification filter and a combiner. Each instance holds only its kind. apply and call switch on
 * kind, while requestPermissions, test and the two-argument apply ignore it. A kind reaches a
 * specific branch only in the method whose switch lists it, and elsewhere it falls to that
 * method's default.
 */
package menu.claim_rx;

import androidx.core.util.Pair;

import baid.gcba.com.loginbaid.Profile;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.calnelia.bataxi.android.services.PermissionsController;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.mercadopago.model.Customer;
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail.ITripHistoryDetailView;
import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.ISelectTripView;
import com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate.IDalneRenView;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr.IScanQRView;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_car_data.IShowCarDataView;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.show_driver_data.IShowDriverDataView;
import com.calnelia.bataxi.passenger.webservice.BaTaxiLoginService;

import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

// Shared stateless callbacks; kind selects the behaviour of each instance.
public final class RxFunctionSwitch implements Function, Presenter.WithViewDoCallback, PermissionsController, Predicate, BiFunction {
   /**
    * Kinds 0 to 29 are assigned one per constant. For example, tripHistoryDetailClose (7) has its
    * own branch only in call.
    */
   public static final RxFunctionSwitch claimDescriptionViewSignal = new RxFunctionSwitch(0);
   public static final RxFunctionSwitch confirmLostObjectSignal = new RxFunctionSwitch(1);
   public static final RxFunctionSwitch lostObjectTextChange = new RxFunctionSwitch(2);
   public static final RxFunctionSwitch lostObjectSignal = new RxFunctionSwitch(3);
   public static final RxFunctionSwitch lostObjectNameChange = new RxFunctionSwitch(4);
   public static final RxFunctionSwitch customerValue = new RxFunctionSwitch(5);
   public static final RxFunctionSwitch pairFirstString = new RxFunctionSwitch(6);
   public static final RxFunctionSwitch tripHistoryDetailClose = new RxFunctionSwitch(7);
   public static final RxFunctionSwitch selectTripBack = new RxFunctionSwitch(8);
   public static final RxFunctionSwitch selectTripHistory = new RxFunctionSwitch(9);
   public static final RxFunctionSwitch selectTripBackAlt = new RxFunctionSwitch(10);
   public static final RxFunctionSwitch selectTripFinish = new RxFunctionSwitch(11);
   public static final RxFunctionSwitch dalneRenIdle = new RxFunctionSwitch(12);
   public static final RxFunctionSwitch dalneRenFirst = new RxFunctionSwitch(13);
   public static final RxFunctionSwitch dalneRenSecond = new RxFunctionSwitch(14);
   public static final RxFunctionSwitch dalneRenSignal = new RxFunctionSwitch(15);
   public static final RxFunctionSwitch driversDataSignal = new RxFunctionSwitch(16);
   public static final RxFunctionSwitch driversDataNameChange = new RxFunctionSwitch(17);
   public static final RxFunctionSwitch driversDataTextChange = new RxFunctionSwitch(18);
   public static final RxFunctionSwitch accessTokenSource = new RxFunctionSwitch(19);
   public static final RxFunctionSwitch scanQrCapture = new RxFunctionSwitch(20);
   public static final RxFunctionSwitch showCarDataSignal = new RxFunctionSwitch(21);
   public static final RxFunctionSwitch showDriverDataSignal = new RxFunctionSwitch(22);
   public static final RxFunctionSwitch verifyDriverMainSignal = new RxFunctionSwitch(23);
   public static final RxFunctionSwitch verifyDriverMainSignalAlt = new RxFunctionSwitch(24);
   public static final RxFunctionSwitch cashPaymentSignal = new RxFunctionSwitch(25);
   public static final RxFunctionSwitch cashPaymentSignalAlt = new RxFunctionSwitch(26);
   public static final RxFunctionSwitch tokenSourceFirst = new RxFunctionSwitch(27);
   public static final RxFunctionSwitch tokenSourceSecond = new RxFunctionSwitch(28);
   public static final RxFunctionSwitch tokenSourceThird = new RxFunctionSwitch(29);
   public final int kind;

   public RxFunctionSwitch(int i) {
      this.kind = i;
   }

   @Override
   public final Object apply(Object obj) {
      switch (this.kind) {
         case 0:
            return Nothing.INSTANCE;
         case 1:
            return Nothing.INSTANCE;
         case 2:
            TextViewAfterTextChangeEvent textViewAfterTextChangeEvent = (TextViewAfterTextChangeEvent) obj;
            // Reads the view's current text, not a copy held by the event. A field holding "ab"
            // yields "ab".
            return textViewAfterTextChangeEvent.view().getText().toString();
         case 3:
            return Nothing.INSTANCE;
         case 4:
            TextViewAfterTextChangeEvent textViewAfterTextChangeEvent2 = (TextViewAfterTextChangeEvent) obj;
            return textViewAfterTextChangeEvent2.view().getText().toString();
         case 5:
            return ((Customer) obj).getValue();
         case 6:
            // Returns the second element, not the first, and the cast throws if that element is
            // not a String.
            return (String) ((Pair) obj).second;
         case 15:
            return Nothing.INSTANCE;
         case 16:
            return Nothing.INSTANCE;
         case 17:
            TextViewAfterTextChangeEvent textViewAfterTextChangeEvent3 = (TextViewAfterTextChangeEvent) obj;
            return textViewAfterTextChangeEvent3.view().getText().toString();
         case 18:
            TextViewAfterTextChangeEvent textViewAfterTextChangeEvent4 = (TextViewAfterTextChangeEvent) obj;
            return textViewAfterTextChangeEvent4.view().getText().toString();
         // The default covers every unlisted kind (7 to 14, 19 to 22 and 27 to 29) even though it
         // is written mid-switch. It expects a login token and returns its access token, so any
         // other input throws ClassCastException.
         default:
            return ((BaTaxiLoginService.Token) obj).accessToken;
         case 23:
            return Nothing.INSTANCE;
         case 24:
            return Nothing.INSTANCE;
         case 25:
            return Nothing.INSTANCE;
         case 26:
            return Nothing.INSTANCE;
      }
   }

   @Override
   public final void call(Object obj) {
      switch (this.kind) {
         case 7:
            ((ITripHistoryDetailView) obj).showRatedMessage();
            return;
         case 8:
         case 10:
            ((ISelectTripView) obj).hideContent();
            return;
         case 9:
            ((ISelectTripView) obj).showLoading();
            return;
         case 11:
            ((ISelectTripView) obj).showErrorState();
            return;
         case 12:
            ((IDalneRenView) obj).showSendingState();
            return;
         case 13:
         case 14:
            ((IDalneRenView) obj).showSendRateState();
            return;
         case 20:
            ((IScanQRView) obj).hideGrantPermissionMessage();
            return;
         case 21:
            ((IShowCarDataView) obj).clearDrivers();
            return;
         // Kind 22, and any kind not listed above, clears the driver's car rows.
         default:
            ((IShowDriverDataView) obj).clearCars();
            return;
      }
   }

   @Override
   public final Observable requestPermissions(String[] strArr) {
      // For every kind, emits a single false and completes, without asking for any permission.
      return Observable.just(false);
   }

   @Override
   public final boolean test(Object obj) {
      // For every kind, a notification passes only when it is not an error.
      return !((Notification) obj).isOnError();
   }

   @Override
   public final Object apply(Object obj, Object obj2) {
      // For every kind, pairs a Profile (first) with a String (second). Given such a pair,
      // pairFirstString's apply returns the String.
      return new Pair((Profile) obj, (String) obj2);
   }
}
