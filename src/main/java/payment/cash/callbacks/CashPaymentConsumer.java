/*
 * Routes events of a cash payment controller, with the int given at construction choosing the
 * reaction for each emitted value. Kind 0 expects the amount as a String and opens a confirm
 * popup; its button clicks are subscribed into the controller's disposables. Kind 1 pushes a new
 * PaymentMethodDalneRenController built from the controller's trip. Any other kind finishes the
 * host activity. Kinds 0 and 1 rely on the controller's router: kind 0 reads its strings from the
 * router's activity.
 */
package payment.cash.callbacks;

import android.content.Context;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpView;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.passenger.screens.payment.cash.CashPaymentController;
import com.calnelia.bataxi.passenger.screens.payment.rate_trip.PaymentMethodDalneRenController;

import io.reactivex.functions.Consumer;

import java.util.Locale;

import app.home.handlers.SimplePopUpDismissConsumer;

/**
 * Consumidor de eventos en el {@code CashPaymentController}.
 */
public final class CashPaymentConsumer implements Consumer {

    /**
     * Source of the router, disposables and trip that the branches read; every kind shares it.
     */
    public final CashPaymentController controller;
    /**
     * Picks the branch in accept. Only 0 and 1 are named; every other value falls to the finish
     * branch.
     */
    public final int kindSubscription;

    public CashPaymentConsumer(CashPaymentController controller, int kindSubscription) {
        this.kindSubscription = kindSubscription;
        this.controller = controller;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object o) {

        switch (kindSubscription) {
            case 0:
                // The popup subscriptions are added to controller.disposables below, so the
                // assertion checks that it exists before any popup is built.
                DbC.assertNotNullWithMessage(controller.disposables,
                        "subscriptions can't be null if this method was called");
                Context context = controller.getRouter().getActivity();
                // The emitted value is cast to String and put into the localized
                // confirm_payment_amount template using the default locale. A non-String value
                // throws ClassCastException here.
                String bodyMessage = String.format(Locale.getDefault(),
                        context.getString(R.string.confirm_payment_amount), (String) o);
                SimplePopUpPresenter simplePopUpPresenter = new SimplePopUpPresenter(
                        context.getString(R.string.payment_in_cash), bodyMessage,
                        context.getString(R.string.accept), context.getString(R.string.cancel));
                // Attaches a new popup view, built on the activity context, to the presenter whose
                // click streams are subscribed next.
                simplePopUpPresenter.attachView(new SimplePopUpView(context));
                // Positive clicks go to an f_2 built from the controller, the popup presenter and
                // 14. Negative clicks go to SimplePopUpDismissConsumer with kind 1. Both
                // subscriptions are held in controller.disposables so they can be disposed
                // together with the controller's other subscriptions.
                controller.disposables.addAll(
                        simplePopUpPresenter.positiveClicks().subscribe(new f_2(controller, simplePopUpPresenter, 14)),
                        simplePopUpPresenter.negativeClicks().subscribe(new SimplePopUpDismissConsumer(simplePopUpPresenter, 1))
                );
                break;
            case 1:
                // The emitted value is ignored; the next screen is built only from the
                // controller's trip.
                PaymentMethodDalneRenController ratePaymentController = new PaymentMethodDalneRenController(controller.trip);
                controller.getRouter().pushController(RouterTransaction.with(ratePaymentController));
                break;
            default:
                // With no activity attached, the event is dropped without finishing anything.
                if (controller.getRouter().getActivity() != null) {
                    controller.getRouter().getActivity().finish();
                }
                break;
        }
    }
}
