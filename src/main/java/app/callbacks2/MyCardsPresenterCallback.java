/*
 * A single RxJava Consumer class whose int kind picks one reaction against a shared
 * MyCardsMPPresenter. The reactions start the add-card flow, report remove or add failures through
 * errorMessages, launch a Mercado Pago checkout for a received preference id, hand loaded cards to
 * the presenter or an empty list after a load failure, and signal a successful add through
 * cardAdded. Each instance is fixed to one kind when it is built, so one class serves as several
 * different subscribers. The type of the accepted object depends on kind.
 */
package app.callbacks2;

import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.android.firebase_utils.RemoteConfigService;
import com.calnelia.bataxi.domain.entities.CheckoutPreferenceId;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.mercadopago.core.MercadoPagoCheckout;
import com.calnelia.bataxi.mercadopago.preferences.CheckoutPreference;
import com.calnelia.bataxi.mercadopago.preferences.DecorationPreference;
import com.calnelia.bataxi.mercadopago.preferences.FlowPreference;
import com.calnelia.bataxi.mercadopago.util.TextUtil;
import com.calnelia.bataxi.passenger.screens.menu.my_cards.MyCardsMPPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public final class MyCardsPresenterCallback implements Consumer {
    /**
     * Values 0 to 5 each have their own branch, and any other value falls through to the add-card
     * error message.
     */
    public final int kind;
    public final MyCardsMPPresenter presenter;

    public MyCardsPresenterCallback(MyCardsMPPresenter myCardsMPPresenter, int kind) {
        this.kind = kind;
        this.presenter = myCardsMPPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                presenter.startAddCardFlow(presenter.activity);
                return;
            case 1:
                presenter.errorMessages.onNext(R.string.remove_card_error);
                return;
            case 2:
                {
                    // The cast assumes a kind 2 instance only receives CheckoutPreferenceId
                    // values; any other payload throws ClassCastException.
                    CheckoutPreferenceId preferenceId = (CheckoutPreferenceId) obj;
                    MercadoPagoCheckout.Builder builder = new MercadoPagoCheckout.Builder();
                    builder.activity = presenter.activity;
                    // The remote-config key is trimmed, so a value made only of whitespace becomes
                    // empty and is rejected by the public key check below.
                    builder.publicKey = RemoteConfigService.getInstance().firebaseRemoteConfig.getString("mp_public_key_remote").trim();
                    builder.checkoutPreference = new CheckoutPreference(preferenceId.id);
                    DecorationPreference.Builder decorationBuilder = new DecorationPreference.Builder();
                    decorationBuilder.setBaseColor(ContextCompat.getColor(presenter.activity, R.color.accent));
                    builder.decorationPreference = new DecorationPreference(decorationBuilder);
                    FlowPreference.Builder flowBuilder = new FlowPreference.Builder();
                    // These calls turn off the review, result, discount, bank-deal,
                    // installment-review and congrats steps before the checkout is built.
                    flowBuilder.disableReviewAndConfirmScreen();
                    flowBuilder.disablePaymentRejectedScreen();
                    flowBuilder.disablePaymentApprovedScreen();
                    flowBuilder.disablePaymentPendingScreen();
                    flowBuilder.disablePaymentResultScreen();
                    flowBuilder.disableDiscount();
                    flowBuilder.disableBankDeals();
                    flowBuilder.disableInstallmentsReviewScreen();
                    flowBuilder.disableCongratsScreen();
                    builder.flowPreference = new FlowPreference(flowBuilder);
                    MercadoPagoCheckout checkout = new MercadoPagoCheckout(builder);
                    // These checks run before startForPaymentData, so a missing activity, empty
                    // key or null preference fails here with IllegalStateException.
                    if (checkout.activity == null) {
                        throw new IllegalStateException("activity not set");
                    }
                    if (TextUtil.isEmpty(checkout.publicKey)) {
                        throw new IllegalStateException("public key not set");
                    }
                    if (checkout.checkoutPreference == null) {
                        throw new IllegalStateException("Checkout preference required");
                    }
                    checkout.startForPaymentData();
                    return;
                }
            case 3:
                // The cast to a raw List is unchecked, so the element type is not verified at this
                // point.
                presenter.onCardsLoaded((List) obj);
                return;
            case 4:
                // The failure is logged and replaced with an empty list, so the presenter still
                // gets a result rather than the error going further.
                Timber.d((Throwable) obj, "Load Customer Cards Exception");
                presenter.onCardsLoaded(new ArrayList<>());
                return;
            case 5:
                presenter.cardAdded.onNext(Nothing.INSTANCE);
                return;
            default:
                presenter.errorMessages.onNext(R.string.add_card_error);
                return;
        }
    }
}
