/*
 * Drives the yes/no confirmation dialog of the claim-description screen. Kind 0 builds the pop-up,
 * stores it on the controller and subscribes two new instances of this class to its clicks: kind 2
 * for yes and kind 3 for no. Yes shows loading and asks the presenter to submit, while no detaches
 * the pop-up. Kind 1 hands a request result to the controller. Kinds 2 and 3 read the pop-up
 * stored by kind 0, so kind 0 must have run first.
 */
package menu.claim_rx;

import android.content.Context;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.android.utils.simple_popup.ISimplePopUpView;
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpView;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.utils.RequestResult;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description.ClaimDescriptionController;

import io.reactivex.functions.Consumer;

import java.util.Objects;

// kind: 0 shows the confirmation pop-up, 1 handles a request result,
// 2 confirms the claim, otherwise dismisses the pop-up.
public final class ClaimDescriptionActions implements Consumer {
   public final int kind;
   public final ClaimDescriptionController claimDescriptionController;

   public ClaimDescriptionActions(ClaimDescriptionController controller, int i) {
      this.kind = i;
      this.claimDescriptionController = controller;
   }

   @Override
   public final void accept(Object obj) {
      switch (this.kind) {
         case 0:
            final ClaimDescriptionController owner = this.claimDescriptionController;
            final Nothing ignored = (Nothing) obj;
            // Both click subscriptions below are added to owner.disposables, so it must already
            // exist when the signal arrives. The assertion fails with its message otherwise.
            DbC.assertNotNullWithMessage(owner.disposables, "subscriptions can't be null if this method was called");
            Context context = owner.getRouter().getActivity();
            // Title, message and the positive and negative labels are read from string resources
            // through the router's activity.
            SimplePopUpPresenter popUpPresenter = new SimplePopUpPresenter(context.getString(R.string.generate_claim), context.getString(R.string.confirm_claim), context.getString(R.string.yes), context.getString(R.string.no));
            popUpPresenter.attachView(new SimplePopUpView(context));
            // Kept on the controller so that kinds 2 and 3 can reach the same pop-up later.
            // Showing it again replaces the reference.
            owner.popUpPresenter = popUpPresenter;
            // Both subscriptions are owned by the controller's composite, so disposing it stops
            // handling clicks from this pop-up.
            owner.disposables.addAll(popUpPresenter.positiveClicks().subscribe(new ClaimDescriptionActions(owner, 2)), owner.popUpPresenter.negativeClicks().subscribe(new ClaimDescriptionActions(owner, 3)));
            return;
         case 1:
            final ClaimDescriptionController owner2 = this.claimDescriptionController;
            final RequestResult it = (RequestResult) obj;
            Objects.requireNonNull(owner2);
            // The controller is passed to the result's own accept, so the result type decides how
            // the controller reacts.
            it.accept(owner2);
            return;
         case 2:
            final ClaimDescriptionController owner3 = this.claimDescriptionController;
            final Nothing ignored2 = (Nothing) obj;
            Presenter popUp = owner3.popUpPresenter;
            // Loading is shown only while a view is attached, but the claim is submitted either
            // way.
            if (popUp.hasView()) {
               ((ISimplePopUpView) popUp.view).showLoading();
            }
            owner3.presenter.submitClaim();
            return;
         // Kind 3, and any other unlisted kind, detaches the pop-up.
         default:
            final ClaimDescriptionController owner4 = this.claimDescriptionController;
            final Nothing ignored3 = (Nothing) obj;
            owner4.popUpPresenter.detachView();
            return;
      }
   }
}
