package gardara.consumers;

import com.bluelinelabs.conductor.RouterTransaction;
import com.calnelia.bataxi.domain.entities.MissingItemClaim;
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.lost_object.LostObjectController;
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.select_trip.SelectTripObjectLostController;

import io.reactivex.functions.Consumer;

/**
 * Handles events of the trip selection screen for lost objects: mode 0 opens the claim screen
 * for a claim builder, any other mode navigates back.
 */
public final class ClaimResultConsumer implements Consumer {
  public final int mode;
  public final SelectTripObjectLostController controller;

  public ClaimResultConsumer(
      SelectTripObjectLostController controller, int mode) {
    this.mode = mode;
    this.controller = controller;
  }

  @Override
  public final void accept(Object o) {
    // The mode is fixed at construction, so one instance always handles a single kind of event.
    switch (mode) {
      case 0:
        // In mode 0, events that are not a claim builder are ignored and the screen stays put.
        if (o instanceof MissingItemClaim.Builder) {
          final MissingItemClaim.Builder claim = (MissingItemClaim.Builder) o;
          final LostObjectController ct = new LostObjectController(claim);
          controller.getRouter().pushController(RouterTransaction.with(ct));
        }
        return;
      default:
        // Every mode other than 0 navigates back, whatever the event is.
        controller.navigateBack();
        return;
    }
  }

}
