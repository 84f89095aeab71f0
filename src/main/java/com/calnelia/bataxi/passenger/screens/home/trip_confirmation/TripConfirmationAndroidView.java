/*
 * Trip-confirmation panel: a ConstraintLayout that inflates its layout into itself and caches its
 * child views. The screen sets addresses, estimates and the payment choice on it, and reads user
 * actions from it as throttled click streams of Nothing. Tapping the choose-payment text toggles
 * the payment method group, and choosing a method hides the group again. startFlashing and
 * setPaymentMethod share the flasher field: startFlashing begins an error-background flash on the
 * payment group and turns the prompt red, while setPaymentMethod stops that flash and restores the
 * colours.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_confirmation;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.android.material.snackbar.Snackbar;
import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.android.utils.ViewUtils;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.utils.StringUtils;

import app.mapping.ScreenActionMapper;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TripConfirmationAndroidView extends ConstraintLayout implements TripConfirmationView {
    @NotNull
    public final TextView originView;

    @NotNull
    public final TextView destinationView;

    @NotNull
    public final Button confirmButton;

    @NotNull
    public final TextView priceView;

    @NotNull
    public final TextView timeView;

    @NotNull
    public final ProgressBar priceLoader;

    @NotNull
    public final ProgressBar timeLoader;

    @NotNull
    public final TextView tripFilterView;

    @NotNull
    public final TextView tripFilterSelectView;

    @NotNull
    public final TextView paymentMethodView;

    @NotNull
    public final ImageView paymentMethodIcon;

    @NotNull
    public final View paymentMethodGroup;

    @NotNull
    public final TextView paymentMethodSelectView;

    @NotNull
    public final TextView tripFilterTagsView;

    /**
     * Set only by startFlashing and null until then; setPaymentMethod stops whichever flasher this
     * field holds at that moment.
     */
    public Flasher flasher;

    /**
     * Flashes the choose-payment group with an error background for about half a second, using
     * delayed posts on the main thread.
     */
    public class Flasher implements Runnable {
        /**
         * Bound to the main looper, so every posted step touches views on the UI thread.
         */
        public final Handler handler;
        /**
         * Once true, flashPaymentGroup does nothing, so the remaining scheduled show steps have no
         * effect.
         */
        public boolean stopped;
        public final TripConfirmationAndroidView owner;

        public Flasher(){
            stopped = false;
            handler = new Handler(Looper.getMainLooper());
            owner = TripConfirmationAndroidView.this;
        }

        /**
         * Applies the error rectangle background unless the flasher has been stopped.
         */
        public final void flashPaymentGroup() {
            if (stopped) return;
            View view;
            if((view = ViewUtils.findViewOrThrow(owner, R.id.choose_payment_tv_group)) != null)
                view.setBackground(owner.getResources().getDrawable(R.drawable.error_rectangle));
        }

        @Override
        public final void run() {
            flashPaymentGroup();
            // Alternately clears and shows the error background every 50 ms
            for(int i = 0; i < 10; i += 2){
                // For i = 0, 2, 4, 6 and 8, clears are posted at 50, 150, 250, 350 and 450 ms and
                // shows at 100, 200, 300, 400 and 500 ms. That makes five pairs, and the last show
                // leaves the error background in place.
                handler.postDelayed(new FlasherStep(this, 0), i*50 + 50);
                handler.postDelayed(new FlasherStep(this, 1), (i + 1)*50 + 50);
            }
        }
    }

    /**
     * Inflates trip_confirmation_view into this view, then looks up each child by id and asserts
     * with DbC that it is non-null before casting it to its widget type.
     */
    public TripConfirmationAndroidView(@NotNull Context context) {
        super(context);

        inflate(context, R.layout.trip_confirmation_view, this);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // Animates layout changes inside the panel, such as the payment group appearing and
        // disappearing.
        this.setLayoutTransition(new LayoutTransition());

        View origin = this.findViewById(R.id.origin_tv);
        DbC.assertNotNull(origin);
        this.originView = (TextView) origin;

        View destination = this.findViewById(R.id.destination_tv);
        DbC.assertNotNull(destination);
        this.destinationView = (TextView) destination;

        View button = this.findViewById(R.id.confirm_request_button);
        DbC.assertNotNull(button);
        this.confirmButton = (Button) button;

        View price = this.findViewById(R.id.estimated_price);
        DbC.assertNotNull(price);
        this.priceView = (TextView) price;

        View time = this.findViewById(R.id.estimated_time);
        DbC.assertNotNull(time);
        this.timeView = (TextView) time;

        View priceLoader = this.findViewById(R.id.estimated_price_loader);
        DbC.assertNotNull(priceLoader);
        this.priceLoader = (ProgressBar) priceLoader;

        View timeLoader = this.findViewById(R.id.estimated_time_loader);
        DbC.assertNotNull(timeLoader);
        this.timeLoader = (ProgressBar) timeLoader;

        View paymentMethodSelection = this.findViewById(R.id.choose_payment_tv);
        DbC.assertNotNull(paymentMethodSelection);
        // Kept local because it is only needed to attach the toggle listener at the end of the
        // constructor.
        TextView choosePaymentMethodButton = (TextView) paymentMethodSelection;

        View tripFilterTv = this.findViewById(R.id.trip_filter_tv);
        DbC.assertNotNull(tripFilterTv);
        this.tripFilterView = (TextView) tripFilterTv;

        View tripFilterSelectTv = this.findViewById(R.id.trip_filter_select_tv);
        DbC.assertNotNull(tripFilterSelectTv);
        this.tripFilterSelectView = (TextView) tripFilterSelectTv;

        View paymentMethodTv = this.findViewById(R.id.payment_method_tv);
        DbC.assertNotNull(paymentMethodTv);
        this.paymentMethodView = (TextView) paymentMethodTv;

        View paymentMethodIv = this.findViewById(R.id.payment_method_iv);
        DbC.assertNotNull(paymentMethodIv);
        this.paymentMethodIcon = (ImageView) paymentMethodIv;

        View paymentMethodSelectTv = this.findViewById(R.id.payment_method_select_tv);
        DbC.assertNotNull(paymentMethodSelectTv);
        this.paymentMethodSelectView = (TextView) paymentMethodSelectTv;

        View tripFilterTagsTv = this.findViewById(R.id.trip_filter_tags_tv);
        DbC.assertNotNull(tripFilterTagsTv);
        this.tripFilterTagsView = (TextView) tripFilterTagsTv;

        View paymentMethodSelectionGrp = this.findViewById(R.id.payment_method_selection_group);
        DbC.assertNotNull(paymentMethodSelectionGrp);
        this.paymentMethodGroup = paymentMethodSelectionGrp;

        // The panel starts with the confirm button in its disabled colour and both loaders tinted.
        setConfirmRequestButtonEnabled(false);
        setLoadersColor(context);

        choosePaymentMethodButton.setOnClickListener(new PaymentGroupToggle(this));
    }

    /**
     * Tints both indeterminate spinners with estimatedInformationColor; SRC_IN keeps each
     * drawable's shape and replaces its colour.
     */
    private void setLoadersColor(@NonNull Context context){
        timeLoader.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context,
                R.color.estimatedInformationColor), PorterDuff.Mode.SRC_IN);
        priceLoader.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context,
                R.color.estimatedInformationColor), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void setOriginAddress(@NonNull String origin) {
        originView.setText(origin);
    }

    @Override
    public void setDestinationAddress(@NonNull String destination) {
        destinationView.setText(destination);
    }

    @Override
    public void setEstimatedDuration(int milliseconds) {
        // The argument is passed unchanged into estimated_time_format, without the explicit locale
        // used for prices.
        timeView.setText(String.format(getContext().getString(R.string.estimated_time_format), milliseconds));
    }

    @Override
    public void setEstimatedPriceRange(float min, float max) {
        // Both bounds use the same price_format and the configuration locale, and are then joined
        // as "min - max".
        String minString = String.format(this.getCurrentLocale(), getContext().getString(R.string.price_format), min);
        String maxString = String.format(this.getCurrentLocale(), getContext().getString(R.string.price_format), max);
        priceView.setText(minString + " - " + maxString);
    }

    @TargetApi(24)
    public Locale getCurrentLocale(){
        // API 24 and later read the first locale in the configured list; older versions fall back
        // to the single locale field.
        if(Build.VERSION.SDK_INT >= 24)
            return getResources().getConfiguration().getLocales().get(0);
        else
            return getResources().getConfiguration().locale;
    }

    @Override
    public void setConfirmRequestButtonEnabled(boolean enabled) {
        // Only the background colour reflects the flag: accent when enabled, nickel_grey
        // otherwise.
        confirmButton.setBackgroundColor(this.getResources()
                .getColor(enabled
                        ? R.color.accent
                        : R.color.nickel_grey));
    }

    @Override
    public void selectCashPayment() {
        setPaymentMethod(R.string.cash, 2131230829);
    }

    @Override
    public void selectCardPayment() {
        setPaymentMethod(R.string.card, 2131230828);
    }

    /**
     * Shows the chosen method's label and icon, hides the card loader, the selection group and the
     * prompt, and undoes any flashing started by startFlashing.
     */
    public final void setPaymentMethod(@StringRes int label, @DrawableRes int icon){
        setLoadingCreditCard(false);
        paymentMethodIcon.setImageResource(icon);
        paymentMethodView.setText(label);
        paymentMethodGroup.setVisibility(View.GONE);
        paymentMethodSelectView.setVisibility(View.GONE);
        if(flasher != null){
            // Stopping the flasher first keeps pending show steps from putting the error
            // background back after it is cleared below.
            flasher.stopped = true;
            View view;
            if((view = ViewUtils.findViewOrThrow(flasher.owner, R.id.choose_payment_tv_group)) != null)
                view.setBackground(null);
        }
        // Clears the background even when no flasher was ever started.
        View view = this.findViewById(R.id.choose_payment_tv_group);
        DbC.assertNotNull(view);
        view.setBackground(null);
        // Restores the prompt colour that startFlashing turned red.
        paymentMethodSelectView.setTextColor(getResources().getColor(R.color.tertiary_text));
    }

    @Override
    public Observable<Nothing> confirmClicks() {
        // throttleFirst passes the first click and drops any further ones for 1.5 s; clicks at 0,
        // 800 and 1600 ms emit at 0 and 1600 only. Each emitted click is then mapped to Nothing.
        Observable clicks = RxView.clicks(confirmButton)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS);
        return new ObservableMap<>(clicks, ScreenActionMapper.tripConfirmationNothingAlt);
    }

    @Override
    public Observable<Nothing> cardPaymentClicks() {
        View cardIcon = findViewById(R.id.card_iv);
        DbC.assertNotNull(cardIcon);
        Observable<Object> cardIconClicks = RxView.clicks(cardIcon);
        View cardText = findViewById(R.id.card_tv);
        DbC.assertNotNull(cardText);
        // Icon and label clicks are merged before throttling, so tapping the icon and then the
        // label within 1.5 s emits once.
        Observable clicks = cardIconClicks
                .mergeWith(RxView.clicks(cardText))
                .throttleFirst(1500L, TimeUnit.MILLISECONDS);
        return new ObservableMap<>(clicks, ScreenActionMapper.toNothingMapperAlt);
    }

    @Override
    public Observable<Nothing> cashPaymentClicks() {
        View cashIcon = findViewById(R.id.cash_iv);
        DbC.assertNotNull(cashIcon);
        Observable<Object> cashIconClicks = RxView.clicks(cashIcon);
        View cashText = findViewById(R.id.cash_tv);
        DbC.assertNotNull(cashText);
        // Same merged and throttled handling as the card stream, for the cash icon and label.
        Observable clicks = cashIconClicks
                .mergeWith(RxView.clicks(cashText))
                .throttleFirst(1500L, TimeUnit.MILLISECONDS);
        return new ObservableMap<>(clicks, ScreenActionMapper.toNothingMapper);
    }

    @Override
    public Observable<Nothing> tripFilterClicks() {
        // Throttled like the other click streams, so repeated taps within 1.5 s produce a single
        // emission.
        Observable clicks = RxView.clicks(tripFilterView)
                .throttleFirst(1500L, TimeUnit.MILLISECONDS);
        return new ObservableMap<>(clicks, ScreenActionMapper.tripConfirmationNothing);
    }

    public void setLoadingCreditCard(boolean enabled) {
        // The card_loading spinner is looked up on each call rather than cached.
        View progressBar = findViewById(R.id.card_loading);
        DbC.assertNotNull(progressBar);
        progressBar.setVisibility(enabled ?  View.VISIBLE :  View.GONE);
    }

    @Override
    public void showFiltersAppliedMessage() {
        Snackbar.make(this,
                this.getResources().getString(R.string.filters_have_been_applied), Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void setChosenTagsText(@Nullable String text) {
        // Non-empty text replaces the select prompt with the chosen tags; otherwise the prompt
        // returns and the tags view is hidden.
        if (!StringUtils.isEmpty(text)) {
            this.tripFilterTagsView.setVisibility(View.VISIBLE);
            this.tripFilterTagsView.setText(text);
            this.tripFilterSelectView.setVisibility(View.GONE);
        } else {
            this.tripFilterTagsView.setVisibility(View.GONE);
            this.tripFilterSelectView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEstimates() {
        // Reveals the time and price values and hides both loaders once estimates are available.
        ViewUtils.setVisibleOrInvisible(this.timeView, true);
        ViewUtils.setVisibleOrInvisible(this.priceView, true);
        ViewUtils.setVisibleOrInvisible(this.priceLoader, false);
        ViewUtils.setVisibleOrInvisible(this.timeLoader, false);
    }

    @Override
    public void startFlashing() {
        // Each call replaces the flasher reference, so setPaymentMethod can stop only the latest
        // flasher; an earlier flasher's posted steps still run.
        flasher = new Flasher();
        flasher.run();
        paymentMethodSelectView.setTextColor(getResources().getColor(R.color.red));
    }
}
