/*
 * Conductor controller for the my-cards screen. It creates and injects the presenter, subscribes
 * to its error and card-added subjects, and on view creation starts either the add-card flow or
 * saved-card loading, chosen by the "choose_payment" intent extra. onActivityResult routes request
 * code 0 from the card list to deletion or adding. It routes the checkout request code to saving a
 * new card, showing an error, or leaving.
 */
package com.calnelia.bataxi.passenger.screens.menu.my_cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.bluelinelabs.conductor.Controller;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.calnelia.bataxi.domain.values.CreditCard;
import com.calnelia.bataxi.mercadopago.core.MercadoPagoCheckout;
import com.calnelia.bataxi.mercadopago.model.Card;
import com.calnelia.bataxi.mercadopago.model.PaymentData;
import com.calnelia.bataxi.mercadopago.util.JsonUtil;
import com.calnelia.bataxi.passenger.injection.Injector;

import app.callbacks2.MyCardsPresenterCallback;
import app.callbacks2.MyCardsViewCallback;

import io.reactivex.disposables.CompositeDisposable;

public final class MyCardsViewController extends Controller {
    /**
     * Holds only this controller's subscriptions to presenter subjects; service calls go into
     * presenter.disposables.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    @NonNull
    public final MyCardsMPPresenter presenter;
    public final Navigator navigator = new Navigator();

    /**
     * Leaves the card screen the way Back does in its host activity.
     */
    public static final class Navigator {
        public void navigateBack(Activity activity) {
            activity.onBackPressed();
        }
    }

    public MyCardsViewController() {
        // Conductor's Controller takes an args Bundle, and null means this controller has no
        // arguments.
        super(null);
        presenter = new MyCardsMPPresenter();
        // Injection happens before onCreateView so the services and schedulers are set when the
        // load methods first run.
        Injector.inject(presenter);

        // errorMessages goes to callback 0 and cardAdded to callback 1, both bound to this
        // controller.
        disposables.addAll(
                presenter.errorMessages.subscribe(new MyCardsViewCallback(this, 0)),
                presenter.cardAdded.subscribe(new MyCardsViewCallback(this, 1))
        );
    }

    public final void showError(@StringRes int message) {
        // Both are checked because results can arrive while the controller has no view or
        // activity. The snackbar stays until dismissed.
        if (getView() != null && getActivity() != null) {
            Snackbar.make(
                    getView(), getActivity().getString(message), Snackbar.LENGTH_INDEFINITE
            )
                    .show();
        }
    }

    public final boolean isStartedForResult(){
        // Only the presence of the extra matters here, not its value.
        return getActivity().getIntent().getStringExtra("choose_payment") != null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 0) {
            // A card in the result is one the user confirmed under the delete_question prompt, and
            // it is deleted. With no card, the result leads to startAddCardFlow.
            if (resultCode == Activity.RESULT_OK) {
                Context context = getActivity();
                // The extra's key comes from the mpcard string resource, so it must match the key
                // the card-list activity writes.
                String cardSelectionString = data.getStringExtra((context != null ? context.getApplicationContext() : null)
                        .getResources()
                        .getString(R.string.mpcard)
                );

                if (cardSelectionString != null) {
                    // The card JSON is parsed back with Gson only to read its id for deleteCard;
                    // results go to presenter callbacks 0 and 1.
                    Card card =  new Gson().fromJson(cardSelectionString, Card.class);
                    String cardId = card.getId();
                    presenter.disposables.add(
                            presenter.cardsService.deleteCard(cardId)
                                    .subscribeOn(presenter.schedulers.computation())
                                    .observeOn(presenter.schedulers.io())
                                    .subscribe(
                                            new MyCardsPresenterCallback(presenter, 0),
                                            new MyCardsPresenterCallback(presenter, 1)
                                    )
                    );
                } else {
                    presenter.startAddCardFlow(getActivity());
                }
            } else {
                // A non-OK result with mpException keeps the screen and shows remove_card_error;
                // otherwise the host activity closes.
                boolean hasException = data != null &&
                        data.hasExtra("mpException");
                if(hasException) {
                    showError(R.string.remove_card_error);
                } else {
                    getActivity().finish();
                }
            }
        } else if (requestCode == MercadoPagoCheckout.CHECKOUT_REQUEST_CODE) {
            if (resultCode == MercadoPagoCheckout.PAYMENT_DATA_RESULT_CODE) {
                CreditCard cardAdded = null;
                JsonUtil jsonUtil = JsonUtil.getInstance();
                // The checkout result arrives as JSON under "paymentData" and is parsed with
                // JsonUtil, not Gson.
                PaymentData paymentData = jsonUtil.fromJson(
                        data.getStringExtra("paymentData"), PaymentData.class);

                // All three parts are required. If the holder is null, for example, cardAdded
                // stays null and add_card_error is shown.
                if (paymentData.getCardData() != null &&
                        paymentData.getExpiration() != null &&
                        paymentData.getHolder() != null) {

                    String cardHolderName = paymentData.getHolder().getName();
                    String cardNumber = paymentData.getCardData().getNumber();
                    int expDate = paymentData.getExpiration().getDate();

                    cardAdded = new CreditCard(cardNumber, expDate, cardHolderName);
                }

                if (cardAdded != null) {
                    // The new card goes to cardsService.addCard, with results to presenter
                    // callbacks 5 and 6.
                    presenter.disposables.add(
                            presenter.cardsService.addCard(cardAdded)
                                    .subscribeOn(presenter.schedulers.computation())
                                    .observeOn(presenter.schedulers.io())
                                    .subscribe(
                                            new MyCardsPresenterCallback(presenter, 5),
                                            new MyCardsPresenterCallback(presenter, 6)
                                    )
                    );
                } else {
                    showError(R.string.add_card_error);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancel carrying mercadoPagoError shows add_card_error. Without it, a screen
                // opened for a payment choice returns RESULT_CANCELED to its caller, and otherwise
                // the saved cards are loaded again.
                boolean closeError = data != null
                        && data.getStringExtra("mercadoPagoError") != null;

                if (closeError) {
                    showError(R.string.add_card_error);
                } else if (isStartedForResult()) {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                } else {
                    presenter.loadSavedCards(getActivity());
                }
            }
        }
    }

    @NonNull
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup container
    ) {
        // Runs on every view creation, so re-creating the view restarts the chosen flow.
        if(isStartedForResult()) {
            presenter.startAddCardFlow(getActivity());
        } else {
            presenter.loadSavedCards(getActivity());
        }

        // The returned view is only a white background, since the card list and checkout screens
        // are separate activities.
        return new MyCardsView(getActivity());
    }

    @Override
    public final void onDestroy() {
        // Disposes only the subjects' subscriptions held by this controller.
        disposables.dispose();
    }
}
