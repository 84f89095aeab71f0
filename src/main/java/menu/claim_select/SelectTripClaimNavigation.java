/*
 * Handles events on the trip-selection step of the claim flow. Kind 0 receives the chosen item
 * and, only when it is a Claim.ClaimBuilder, pushes the reason-selection screen built from it.
 * Other items are silently ignored. Any other kind treats the value as a Nothing and ends the flow
 * as canceled.
 */
package menu.claim_select;

import com.bluelinelabs.conductor.RouterTransaction;
import com.calnelia.bataxi.domain.entities.Claim;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_reason.SelectReasonController;
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_trip.SelectTripClaimController;
import com.calnelia.bataxi.passenger.screens.menu.utils.NavigatorController;

import io.reactivex.functions.Consumer;

import java.util.Objects;

// kind: 0 opens the reason selection for a chosen claim, otherwise cancels the flow.
public final class SelectTripClaimNavigation implements Consumer {
   public final int kind;
   public final SelectTripClaimController selectTripClaimController;

   public SelectTripClaimNavigation(SelectTripClaimController selectTripClaimController, int i) {
      this.kind = i;
      this.selectTripClaimController = selectTripClaimController;
   }

   @Override
   public final void accept(Object obj) {
      switch (this.kind) {
         case 0:
            final SelectTripClaimController owner = this.selectTripClaimController;
            final Object item = obj;
            // A null owner fails here, before the item is inspected.
            Objects.requireNonNull(owner);
            // instanceof is false for null, so a null item, or one of any other type, pushes
            // nothing.
            if (item instanceof Claim.ClaimBuilder) {
               Claim.ClaimBuilder builder = (Claim.ClaimBuilder) item;
               SelectReasonController controller = new SelectReasonController(builder);
               // The tag lets the router later find this screen by "select-reason-controller". The
               // builder is passed on, so the next step adds to the same claim.
               owner.getRouter().pushController(RouterTransaction.with(controller).tag("select-reason-controller"));
               return;
            }
            return;
         default:
            // The controller is used as a NavigatorController, and finishCanceled comes from that
            // type.
            final NavigatorController navigator = this.selectTripClaimController;
            final Nothing it = (Nothing) obj;
            navigator.finishCanceled();
            return;
      }
   }
}
