/*
 * Drives the saved-cards flow. loadSavedCards maps each session emission through a lookup into a
 * card list and turns any upstream failure into an empty list. startAddCardFlow requests a
 * checkout preference. onCardsLoaded serializes the cards into an Intent for CustomerCardsActivity
 * and starts it for result with request code 0, which MyCardsViewController.onActivityResult
 * handles. errorMessages and cardAdded are subjects the controller subscribes to. All work
 * subscriptions are collected in disposables, which the controller also uses for delete and add
 * calls.
 */
package com.calnelia.bataxi.passenger.screens.menu.my_cards;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.fenmetix.callejero.ui.EmitterDispatcher;
import com.fenmetix.tracker.TrackerGcbaManager;
import com.google.gson.Gson;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.mercadopago.CustomerCardsActivity;
import com.calnelia.bataxi.mercadopago.core.MercadoPagoComponents;
import com.calnelia.bataxi.mercadopago.model.Card;
import com.calnelia.bataxi.mercadopago.util.JsonUtil;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.webservice.cards.CardsService;
import com.calnelia.bataxi.passenger.webservice.mercadopago.MercadopagoService;

import app.callbacks2.MyCardsPresenterCallback;

import app.home.handlers.LogConsumer;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import menu.claim_rx.RxFunctionSwitch;

/**
 * Loads card data and opens the card list. Each load call sets activity, and it must be set before
 * onCardsLoaded runs.
 */
public final class MyCardsMPPresenter {
    /**
     * Shared by both load calls, so the activity from the most recent call is the one
     * onCardsLoaded uses.
     */
    public Activity activity;
    @NonNull
    public final PublishSubject<Integer> errorMessages = PublishSubject.create();
    @NonNull
    public final PublishSubject<Nothing> cardAdded = PublishSubject.create();
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept so a repeated loadSavedCards can remove the previous session subscription.
     * CompositeDisposable.remove also disposes it, so at most one session watch stays active.
     */
    private Disposable savedCardsDisposable;

    @Inject
    public MercadopagoService mercadopagoService;
    @Inject
    public CardsService cardsService;
    @Inject
    public SessionStore sessionStore;
    @Inject
    public Schedulers schedulers;

    public final void onCardsLoaded(@NonNull List<Card> cards) {
        MercadoPagoComponents.Activities.SavedCardsActivityBuilder builder =
                new MercadoPagoComponents.Activities.SavedCardsActivityBuilder();
        builder.activity = activity;
        builder.cards = cards;

        // Title, action label and delete prompt are resolved from the current activity's resources
        // and travel as plain strings in the Intent.
        builder.title = activity.getString(R.string.my_cards);

        builder.customActionMessage = activity.getString(R.string.add);

        builder.selectionConfirmPromptText = activity.getString(R.string.delete_question);

        Intent intent;

        if (builder.activity == null) {
            throw new IllegalStateException("activity is null");
        }
        if (builder.cards == null) {
            throw new IllegalStateException("cards or merchant server info required");
        }
        intent = new Intent(builder.activity, CustomerCardsActivity.class);
        // The cards cross to the other activity as a Gson JSON string under "cards", so the
        // receiver must parse the same Card shape.
        intent.putExtra("cards", new Gson().toJson(builder.cards));
        intent.putExtra("title", builder.title);
        intent.putExtra("selectionConfirmPromptText", builder.selectionConfirmPromptText);
        intent.putExtra("customActionMessage", builder.customActionMessage);
        intent.putExtra("decorationPreference",
                JsonUtil.getInstance().toJson(null));
        // Request code 0 is the value MyCardsViewController checks to recognise results from this
        // card list.
        builder.activity.startActivityForResult(intent, 0);
    }

    public final void startAddCardFlow(@NonNull final Activity activity) {
        this.activity = activity;

        // Unlike loadSavedCards, nothing removes an earlier preference request here, so each call
        // adds one more subscription; errors only go to the log handler.
        disposables.add(
                mercadopagoService
                        .createCheckoutPreference()
                        .subscribeOn(schedulers.computation())
                        .observeOn(schedulers.io())
                        .subscribe(
                                new MyCardsPresenterCallback(this, 2),
                                LogConsumer.ERROR_HANDLER
                        )
        );
    }

    public final void loadSavedCards(@NonNull final Activity activity) {
        this.activity = activity;

        // Logs the analytics event on every call, including reloads after a cancelled checkout.
        TrackerGcbaManager.getInstance().logEvent("ver_mis_tarjetas");

        if (savedCardsDisposable != null) {
            disposables.remove(savedCardsDisposable);
        }
        // Because observeSession can emit more than once, each session emission triggers a new
        // lookup through flatMap. onErrorResumeNext replaces an upstream failure with a single
        // empty list, so the success consumer receives an empty list rather than the error.
        disposables.add(
                savedCardsDisposable = sessionStore.observeSession()
                        .subscribeOn(schedulers.computation())
                        .map(RxFunctionSwitch.pairFirstString)
                        .flatMap(new EmitterDispatcher(this, 27))
                        .observeOn(schedulers.io())
                        .map(RxFunctionSwitch.customerValue)
                        .onErrorResumeNext(Functions.justFunction(
                                Observable.just(new ArrayList<>())
                        ))
                        .subscribe(
                                new MyCardsPresenterCallback(this, 3),
                                new MyCardsPresenterCallback(this, 4)
                        )
        );
    }
}
