/*
 * Builds the rating screen by inflating a layout into a full-screen, vertical, white LinearLayout,
 * and keeps the title, three star boxes and send button as final fields. Input goes out as RxJava
 * streams: each star box's own ratingSubject, plus RxBinding click streams for the button and the
 * title. Output comes in through setters that either copy a saved Rating into the boxes or set
 * each box's star count. The send button starts disabled, and the presenter switches it between
 * sending and ready states by text and clickability.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.android.utils.RateTripBox;
import com.calnelia.bataxi.domain.entities.Rating;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public final class DalneRenView extends LinearLayout implements IDalneRenView {

    public DalneRenView(@NonNull Context context) {
        super(context);

        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        // Inflation has to come first, since the lookups below search the inflated children. Each
        // lookup result goes through DbC.assertNotNull before its cast.
        inflate(context, R.layout.rate_trip_view, this);

        View drivingQualityView = findViewById(R.id.driving_quality_rate_box);
        DbC.assertNotNull(drivingQualityView);
        drivingQualityBox = (RateTripBox) drivingQualityView;
        View serviceQualityView = findViewById(R.id.service_quality_rate_box);
        DbC.assertNotNull(serviceQualityView);
        serviceQualityBox = (RateTripBox) serviceQualityView;
        View serviceStateView = findViewById(R.id.service_state_rate_box);
        DbC.assertNotNull(serviceStateView);
        serviceStateBox = (RateTripBox) serviceStateView;

        View sendButtonView = findViewById(R.id.send_rate_button);
        DbC.assertNotNull(sendButtonView);
        sendButton = (Button) sendButtonView;
        View titleTextView = findViewById(R.id.how_was_your_trip_tv);
        DbC.assertNotNull(titleTextView);
        titleView = (TextView) titleTextView;

        // Only enableSendButton turns it on; nothing in this class disables it again.
        sendButton.setEnabled(false);

    }

    @Override
    public void setViewTitle(@StringRes int textResId) {
        // The resource string is parsed as HTML, so markup in it styles the title.
        titleView.setText(Html.fromHtml(getContext().getString(textResId)));
    }

    public void setViewTitle(String text) {
        titleView.setText(Html.fromHtml(text));
    }

    /**
     * Copies the three scores of a stored Rating into the boxes through the same setters the
     * presenter uses for pending scores.
     */
    @Override
    public void setRating(@NonNull Rating rating) {
        setDrivingQualityStars(rating.drivingQualityRating);
        setServiceQualityStars(rating.serviceQualityRating);
        setServiceStateStars(rating.serviceStateRating);
    }

    @Override
    public void showSendingState() {
        sendButton.setText(getContext().getString(R.string.sending_rate));
        sendButton.setClickable(false);
    }

    @Override
    public void showSendRateState() {
        sendButton.setText(getContext().getString(R.string.send_rate));
        sendButton.setClickable(true);
    }

    @NonNull public final TextView titleView;
    @NonNull public final RateTripBox drivingQualityBox;

    /**
     * Hands out the box's subject itself, so the presenter receives whatever integer the box
     * emits.
     */
    @Override
    public Observable<Integer> drivingQualityStarClicks() {
        return drivingQualityBox.ratingSubject;
    }

    @NonNull public final RateTripBox serviceQualityBox;

    @Override
    public Observable<Integer> serviceQualityStarClicks() {
        return serviceQualityBox.ratingSubject;
    }

    @NonNull public final RateTripBox serviceStateBox;

    @Override
    public Observable<Integer> serviceStateStarClicks() {
        return serviceStateBox.ratingSubject;
    }

    @NonNull public final Button sendButton;
    public static final int defaultValue = 0;

    @Override
    public void showSendButton() {
        sendButton.setVisibility(VISIBLE);
    }

    @Override
    public Observable<Object> sendButtonClicks() {
        // Each call makes a new click stream. RxView.clicks sets a single click listener on the
        // view, so a later subscription replaces an earlier one.
        return RxView.clicks(sendButton);
    }

    @Override
    public void enableSendButton() {
        sendButton.setEnabled(true);
    }

    @Override
    public Observable<Nothing> viewTitleClicks() {
        // Each click becomes the single Nothing value, since only the fact of a click is passed
        // on.
        return RxView.clicks(titleView)
          .map(click -> Nothing.INSTANCE);
    }

    @Override
    public void setDrivingQualityStars(int numberOfStarsClicked) {
        drivingQualityBox.setNumberOfStarsClicked(numberOfStarsClicked);
    }

    @Override
    public void setServiceQualityStars(int numberOfStarsClicked) {
        serviceQualityBox.setNumberOfStarsClicked(numberOfStarsClicked);
    }

    @Override
    public void setServiceStateStars(int numberOfStarsClicked) {
        serviceStateBox.setNumberOfStarsClicked(numberOfStarsClicked);
    }

}
