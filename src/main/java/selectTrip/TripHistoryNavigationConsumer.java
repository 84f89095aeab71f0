/*
 * Reacts to events from the trip history list screen. With kind 0, each TaxiTrip received opens
 * that trip's detail screen. With any other kind, a Nothing signal finishes the screen as
 * canceled. The same TripHistoryViewController is used both as a Conductor Controller for routing
 * and as a NavigatorController for finishing.
 */
package selectTrip;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail.TripHistoryDetailViewController;
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_list.TripHistoryViewController;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class TripHistoryNavigationConsumer implements Consumer {

    public final int kind;
    public final TripHistoryViewController controller;

    public TripHistoryNavigationConsumer(TripHistoryViewController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                Controller controller = this.controller;
                TaxiTrip taxiTrip = (TaxiTrip) obj;
                Objects.requireNonNull(controller);
                // Pushing onto the controller's own router stacks the detail screen above the
                // list, so going back returns to the list.
                controller.getRouter().pushController(RouterTransaction.with(new TripHistoryDetailViewController(taxiTrip)));
                return;
            default:
                NavigatorController controller2 = this.controller;
                obj = (Nothing) obj;
                // The Nothing value only signals the event, and the cast fails for any other type.
                controller2.finishCanceled();
        }
    }

}
