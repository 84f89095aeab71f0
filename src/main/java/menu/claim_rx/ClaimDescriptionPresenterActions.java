/*
 * Handles the events of the claim-description presenter. Kind 0 stores the typed description. Kind
 * 1 treats a completed submission as success: it emits a RequestSucceeded on the presenter's
 * requestResults and logs an analytics event. Any other kind receives a Throwable and emits a
 * RequestFailed that carries a message resource.
 */
package menu.claim_rx;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.fenmetix.tracker.TrackerGcbaManager;
import com.calnelia.bataxi.domain.utils.RequestFailed;
import com.calnelia.bataxi.domain.utils.RequestSucceeded;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description.ClaimDescriptionPresenter;

import io.reactivex.functions.Consumer;

import java.net.UnknownHostException;
import java.util.Objects;

// kind: 0 stores the description, 1 reports success, otherwise reports the failure.
public final class ClaimDescriptionPresenterActions implements Consumer {
   public final int kind;
   public final ClaimDescriptionPresenter presenter;

   public ClaimDescriptionPresenterActions(ClaimDescriptionPresenter claimDescriptionPresenter, int i) {
      this.kind = i;
      this.presenter = claimDescriptionPresenter;
   }

   @Override
   public final void accept(Object obj) {
      switch (this.kind) {
         case 0:
            // The value must be a String, and it is passed with the presenter to the static
            // injectProblemDescription.
            ClaimDescriptionPresenter.injectProblemDescription(this.presenter, (String) obj);
            return;
         case 1:
            ClaimDescriptionPresenter claimDescriptionPresenter = this.presenter;
            Nothing nothing = (Nothing) obj;
            // The success result is emitted before the analytics event is logged, so subscribers
            // of requestResults see it first.
            claimDescriptionPresenter.requestResults.onNext(new RequestSucceeded());
            TrackerGcbaManager.getInstance().logEvent("enviar_reclamo");
            return;
         default:
            ClaimDescriptionPresenter claimDescriptionPresenter2 = this.presenter;
            Throwable error = (Throwable) obj;
            Objects.requireNonNull(claimDescriptionPresenter2);
            // The message resource is chosen by error type. An UnknownHostException, which is
            // thrown when a host name cannot be resolved, such as when offline, gives
            // internet_connection_error. Any other error, such as a timeout, gives claim_error.
            claimDescriptionPresenter2.requestResults.onNext(new RequestFailed(error instanceof UnknownHostException ? R.string.internet_connection_error : R.string.claim_error));
            return;
      }
   }
}
