/*
 * Runs the steps of confirming a lost-object claim for one controller, with the int selector
 * choosing the step. Selector 0 takes a MissingItemClaim, builds a pop-up describing it, stores
 * that pop-up on the controller and subscribes new instances with selectors 2 and 3 to its
 * positive and negative clicks. Selector 2 shows loading and asks the controller's presenter to
 * submit the claim, 3 detaches the pop-up view, and 1 hands the controller to an incoming
 * RequestResult. Selector 0 needs controller.disposables set before it runs.
 */
package app.gardara;

import android.content.Context;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.android.utils.simple_popup.ISimplePopUpView;
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpView;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.domain.entities.MissingItemClaim;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.utils.RequestResult;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.menu.lost_objects.confirm_request.ConfirmLostObjectController;

import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.Objects;

/**
 * Consumidores de la confirmación de objetos perdidos; {@code selector} elige la acción.
 */
public final class ConfirmLostObjectConsumer implements Consumer {

    /**
     * 0 shows the pop-up, 1 delivers a request result and 2 handles the positive click; 3 and any
     * other value detach the pop-up view.
     */
    public final int selector;
    /**
     * The consumers created in case 0 are bound to this same controller.
     */
    public final ConfirmLostObjectController controller;

    public ConfirmLostObjectConsumer(ConfirmLostObjectController controller, int selector) {
        super();
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public void accept(Object input1) {
        switch (this.selector) {
            case 0:
                ConfirmLostObjectController controller0 = this.controller;
                MissingItemClaim itemClaim = (MissingItemClaim) input1;
                // Fails fast without a disposable container, because both click subscriptions are
                // added to it below.
                DbC.assertNotNullWithMessage(controller0.disposables, "subscriptions can't be null if this method was called");
                Context context0 = controller0.getActivity();
                // The localized template gets the claim description first and the item name
                // second, formatted with the device's default locale.
                String description0 = String.format(Locale.getDefault(), context0.getString(R.string.confirm_lost_object_description),
                        itemClaim.getDescription(), itemClaim.getItemName());
                // The pop-up gets the object_lost string, the formatted description, then the
                // inform and cancel labels, in that order.
                SimplePopUpPresenter popUpPresenter0 = new SimplePopUpPresenter(context0.getString(R.string.object_lost), description0,
                        context0.getString(R.string.inform), context0.getString(R.string.cancel));
                popUpPresenter0.attachView(new SimplePopUpView(context0));
                // Stored before subscribing, because selectors 2 and 3 read
                // controller.popUp when a click arrives.
                controller0.popUp = popUpPresenter0;
                // Both subscriptions go into controller.disposables, the controller's container
                // for subscriptions, and each click stream gets its own consumer.
                controller0.disposables.addAll(popUpPresenter0.positiveClicks().subscribe(new ConfirmLostObjectConsumer(controller0, 2)),
                        controller0.popUp.negativeClicks().subscribe(new ConfirmLostObjectConsumer(controller0, 3)));
                break;

            case 1:
                ConfirmLostObjectController controller1 = this.controller;
                RequestResult result = (RequestResult) input1;
                // A null controller throws here rather than inside the result.
                Objects.requireNonNull(controller1);
                // This consumer never checks whether the request succeeded; the result is given
                // the controller and acts on it.
                result.accept(controller1);
                break;

            case 2:
                ConfirmLostObjectController controller2 = this.controller;
                Presenter popUpPresenter2;
                Nothing nothing = (Nothing) input1;
                popUpPresenter2 = controller2.popUp;
                // Loading is shown only while a view is attached, but the claim is submitted
                // either way.
                if (popUpPresenter2.hasView()) {
                    ((ISimplePopUpView) popUpPresenter2.view).showLoading();
                }
                controller2.presenter.submitClaim();
                break;

            default:
                // Reached for selector 3, the negative click, and for any selector other than 0 to
                // 2.
                ConfirmLostObjectController controller3 = this.controller;
                Nothing nothing1 = (Nothing) input1;
                // Relies on selector 0 having set popUp first.
                controller3.popUp.detachView();
                break;
        }
    }


}
