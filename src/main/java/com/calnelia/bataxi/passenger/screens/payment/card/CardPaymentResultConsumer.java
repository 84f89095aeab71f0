/*
 * Routes the results of the card payment flow's reactive calls back into CardPaymentPresenter,
 * with callbackIndex, fixed at construction, choosing the branch that accept runs. Some branches
 * start further requests and use new instances of this class with other indices as their
 * callbacks: the payment search in branch 2 reports to 7 and 8, and the passenger lookup in branch
 * 5 reports to 9 and 10. Outcomes reach the view through resultCodeSubject, which carries string
 * resource ids, and completedSubject, which ends the flow. Those subscriptions are added to the
 * presenter's disposables.
 */
package com.calnelia.bataxi.passenger.screens.payment.card;

import android.net.Uri;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.fenmetix.tracker.TrackerGcbaManager;
import com.google.gson.Gson;
import com.calnelia.bataxi.domain.entities.CheckoutPreferenceId;
import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.domain.entities.PaymentCardVerify;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.mercadopago.preferences.CheckoutPreference;
import com.calnelia.bataxi.passenger.PaymentActivity;
import com.calnelia.bataxi.passenger.utils.BrowserEventManager;
import com.calnelia.bataxi.passenger.utils.ErrorResponse;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.observers.LambdaObserver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;
import java.util.TimeZone;

import retrofit2.HttpException;

public final class CardPaymentResultConsumer implements Consumer {

    /**
     * Indices 0 to 9 have their own cases; any other value, including 10, falls to the default
     * that signals completion.
     */
    public final int callbackIndex;

    public final CardPaymentPresenter presenter;

    public CardPaymentResultConsumer(CardPaymentPresenter presenter, int callbackIndex) {
        this.callbackIndex = callbackIndex;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object input) {
        switch (callbackIndex) {
            case 0:
                // The string input goes unchanged to payWithMercadoPago, the same call that branch
                // 7 makes with an approved payment's id.
                presenter.payWithMercadoPago((String) input);
                break;
            case 1:
                // Indices 1, 4 and 8 only publish a message id; 4 uses the checkout preference
                // message and the others the generic card error.
                presenter.resultCodeSubject.onNext(R.string.card_payment_error);
                break;
            case 2: {
                // Verification window starts five hours before now, in UTC
                Calendar since = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                since.add(Calendar.HOUR_OF_DAY, -5);
                // The Z is a quoted literal, so the text is right only because this formatter is
                // also set to UTC; at 15:30 UTC the query receives 10:30, and Calendar.add moves
                // the date back a day when the hours cross midnight.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Observable observable = presenter.paymentService
                        .searchPayment(presenter.billId, format.format(since.getTime()))
                        .subscribeOn(presenter.schedulers.computation())
                        .observeOn(presenter.schedulers.io());
                // Search results go to a new consumer with index 7 and failures to index 8; the
                // completion and subscription hooks do nothing.
                LambdaObserver observer = new LambdaObserver<>(
                        new CardPaymentResultConsumer(presenter, 7),
                        new CardPaymentResultConsumer(presenter, 8),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                );
                observable.subscribe(observer);
                presenter.disposables.add(observer);
                break;
            }
            case 3: {
                // Index 3 receives a checkout preference id and opens its init URL in a Custom Tab
                // on the presenter's activity.
                CheckoutPreferenceId preferenceId = (CheckoutPreferenceId) input;
                MercadoPagoCheckoutPro.Builder builder = new MercadoPagoCheckoutPro.Builder();
                builder.activity = presenter.activity;
                builder.checkoutPreference = new CheckoutPreference(preferenceId.id);
                builder.initUrl = preferenceId.initUrl;
                MercadoPagoCheckoutPro checkout = new MercadoPagoCheckoutPro(builder);
                // A missing activity, preference or init URL throws IllegalStateException out of
                // accept, and no tab opens.
                if (checkout.activity == null) {
                    throw new IllegalStateException("activity not set");
                }
                if (checkout.checkoutPreference == null) {
                    throw new IllegalStateException("Checkout preference required");
                }
                if (checkout.initUrl == null) {
                    throw new IllegalStateException("Init url required");
                }
                CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
                Log.d("URL", String.valueOf(Uri.parse(checkout.initUrl)));
                intent.launchUrl(checkout.activity, Uri.parse(checkout.initUrl));
                BrowserEventManager.INSTANCE.events.onNext("BROWSER_OPENED");
                break;
            }
            case 4:
                presenter.resultCodeSubject.onNext(R.string.checkout_preference_error);
                break;
            case 5: {
                // Index 5 handles a successful card payment: it logs pago_viaje with medio set to
                // tarjeta, then loads the passenger to decide on the first-trip event.
                ArrayList<String[]> params = new ArrayList<>();
                params.add(new String[]{"medio", "tarjeta"});
                TrackerGcbaManager.getInstance().logEventWithParams("pago_viaje", params);
                Single single = presenter.passengerStore.observePassenger();
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                        new CardPaymentResultConsumer(presenter, 9),
                        new CardPaymentResultConsumer(presenter, 10)
                );
                single.subscribe(observer);
                presenter.disposables.add(observer);
                ((PaymentActivity) presenter.activity).onPaymentCompleted();
                // paidBills is static, so the paid bill id reaches subscribers outside this
                // presenter.
                CardPaymentPresenter.paidBills.onNext(presenter.billId);
                break;
            }
            case 6: {
                Throwable error = (Throwable) input;
                // Only HttpException is handled; any other error publishes nothing. An error body
                // that cannot be read or parses to null is caught below and gives the same generic
                // message.
                if (error instanceof HttpException) {
                    HttpException httpError = (HttpException) error;
                    try {
                        String body = httpError.response().errorBody().string();
                        Objects.requireNonNull(new Gson().fromJson(body, ErrorResponse.class));
                        // The error body carries no message to show, so the generic card error follows
                        presenter.resultCodeSubject.onNext(R.string.card_payment_error);
                    } catch (Exception e) {
                        presenter.resultCodeSubject.onNext(R.string.card_payment_error);
                    }
                }
                break;
            }
            case 7: {
                PaymentCardVerify verify = (PaymentCardVerify) input;
                // A null status makes this string switch throw NullPointerException; any status
                // other than approved or pending, rejected included, shows the generic error.
                switch (verify.status) {
                    case "approved":
                        presenter.payWithMercadoPago(String.valueOf(verify.getPaymentId()));
                        break;
                    case "pending":
                        presenter.resultCodeSubject.onNext(R.string.card_payment_mp_pending);
                        break;
                    case "rejected":
                    default:
                        presenter.resultCodeSubject.onNext(R.string.card_payment_error);
                        break;
                }
                break;
            }
            case 8:
                presenter.resultCodeSubject.onNext(R.string.card_payment_error);
                break;
            case 9:
                // A passenger with zero earlier taxi trips triggers the primer_viaje event before
                // completion is signalled.
                if (((Passenger) input).taxiTripsNumber == 0) {
                    TrackerGcbaManager.getInstance().logEvent("primer_viaje");
                }
                presenter.completedSubject.onNext(Nothing.INSTANCE);
                break;
            default:
                // Index 10, the passenger lookup's error path, also completes the flow, so a
                // failed lookup does not block it.
                presenter.completedSubject.onNext(Nothing.INSTANCE);
                break;
        }
    }
}
