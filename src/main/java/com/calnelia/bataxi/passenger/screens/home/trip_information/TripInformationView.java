/*
 * Inflates the trip card layout, binds its widgets once in the constructor, and fills them from a
 * TaxiTrip in setData. The presenter drives the card through ITripInformationView. setData and
 * setTimeLeft write text, and hideActions and hideChatButton remove controls. Cancel and chat taps
 * come out as RxBinding click streams, and swipes come from the CardPanelView heightChanges
 * stream. Heights passed to notifyHeightChanged are reduced by a 30 dp offset before being
 * forwarded to the base panel.
 */
package com.calnelia.bataxi.passenger.screens.home.trip_information;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.android.utils.swipeable_view.CardPanelView;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.DbC;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.observable.ObservableDebounceTimed;

import java.util.concurrent.TimeUnit;

/**
 * Card panel showing the driver, car and addresses of the current trip.
 */
public final class TripInformationView extends CardPanelView implements ITripInformationView {
  @NonNull public final SimpleDraweeView driverPicture;
  @NonNull public final TextView driverName;
  @NonNull public final TextView carInfo;
  @NonNull public final TextView carPlate;
  @NonNull public final TextView timeLeft;
  @NonNull public final TextView fromAddress;
  @NonNull public final TextView toAddress;
  @NonNull public final Button cancelButton;
  @NonNull public final FloatingActionButton chatButton;
  @NonNull public final ImageView petFriendlyIcon;
  /**
   * Quiet time after a chat click before it is passed on, so repeated taps open one chat.
   */
  public static final long CHAT_CLICK_DEBOUNCE_MS = 300;

  /**
   * Every lookup is passed to DbC.assertNotNull before its cast. The casts require the layout to
   * declare each id with exactly these widget types, else a ClassCastException is thrown.
   */
  public TripInformationView(@NonNull Context context) {
    super(context);
    inflate(context, R.layout.trip_information_view, this);
    View driverPictureView = findViewById(R.id.driver_picture_iv);
    DbC.assertNotNull(driverPictureView);
    driverPicture = (SimpleDraweeView) driverPictureView;
    View driverNameView = findViewById(R.id.driver_name_tv);
    DbC.assertNotNull(driverNameView);
    driverName = (TextView) driverNameView;
    View carInfoView = findViewById(R.id.car_info_tv);
    DbC.assertNotNull(carInfoView);
    carInfo = (TextView) carInfoView;
    View carPlateView = findViewById(R.id.car_plate_tv);
    DbC.assertNotNull(carPlateView);
    carPlate = (TextView) carPlateView;
    View timeLeftView = findViewById(R.id.time_left_tv);
    DbC.assertNotNull(timeLeftView);
    timeLeft = (TextView) timeLeftView;
    View fromAddressView = findViewById(R.id.from_address_tv);
    DbC.assertNotNull(fromAddressView);
    fromAddress = (TextView) fromAddressView;
    View toAddressView = findViewById(R.id.to_address_tv);
    DbC.assertNotNull(toAddressView);
    toAddress = (TextView) toAddressView;
    View cancelButtonView = findViewById(R.id.cancel_taxi_btn);
    DbC.assertNotNull(cancelButtonView);
    cancelButton = (Button) cancelButtonView;
    View chatButtonView = findViewById(R.id.chat_btn);
    DbC.assertNotNull(chatButtonView);
    chatButton = (FloatingActionButton) chatButtonView;
    View petFriendlyView = findViewById(R.id.pet_friendly_iv);
    DbC.assertNotNull(petFriendlyView);
    petFriendlyIcon = (ImageView) petFriendlyView;
    // Raising the chat button above its siblings makes the floating button draw over any views in
    // the layout that overlap it.
    chatButton.bringToFront();
  }

  @Override public void setData(@NonNull TaxiTrip trip) {
    // The positional arguments join first and last name with one space. A null name part prints as
    // the text null.
    driverName.setText(String.format("%1$s %2$s", trip.getDriver().firstName,trip.getDriver().lastName));
    // Fresco loads the avatar asynchronously from the URI string.
    driverPicture.setImageURI(trip.getDriver().avatar);
    // GONE rather than INVISIBLE, so the icon takes no space. Setting the visibility in both
    // branches keeps the view correct when setData is called again with a different trip.
    if (trip.hasPetFriendlyTag()) {
      petFriendlyIcon.setVisibility(VISIBLE);
    } else {
      petFriendlyIcon.setVisibility(GONE);
    }
    carInfo.setText(trip.getCar().name);
    carPlate.setText(trip.getCar().licensePlate);
    fromAddress.setText(trip.getFromAddress().text);
    toAddress.setText(trip.getToAddress().text);
    // timeToPassenger serves both as the plural quantity, which picks the resource form, and as
    // the format argument. setTimeLeft later overwrites this same text.
    int timeToPassenger = trip.taxiBookingOffer.timeToPassenger;
    timeLeft.setText(getResources().getQuantityString(R.plurals.time_left,timeToPassenger,timeToPassenger));
  }

  @Override
  public void setTimeLeft(final long timeLeftSecs) {
    // toMinutes truncates toward zero. For example, 119 s gives 1 and 59 s gives 0, so the label
    // reads zero minutes for the whole last minute.
    final long timeToPassengerMinutes = (int) TimeUnit.SECONDS.toMinutes(timeLeftSecs);
    timeLeft.setText(getResources().getQuantityString(R.plurals.time_left, (int) timeToPassengerMinutes, (int) timeToPassengerMinutes));
  }

  @Override public final void setupPanel() {
    super.setupPanel();
    // Color 0 is fully transparent ARGB, so whatever lies behind the card shows through around it.
    setBackgroundColor(0);
  }


  @Override public final Observable<Object> cancelClicks() {
    return RxView.clicks(cancelButton);
  }

  /**
   * Reports expanded unconditionally, whatever the panel's actual state.
   */
  @Override public final boolean isExpanded() {
    return true;
  }

  @Override public double getHeightPercentage() {
    return 0.5;
  }

  @Override public final void hideActions() {
    // Both the cancel button and the countdown are removed. Nothing in this view sets them visible
    // again, so hiding them is one-way for this instance.
    cancelButton.setVisibility(GONE);
    timeLeft.setVisibility(GONE);
  }

  @Override
  public final Observable<Object> chatClicks() {
    // Chat button clicks, debounced on the main thread
    Observable<Object> clicks = RxView.clicks(chatButton);
    Scheduler scheduler = AndroidSchedulers.mainThread();
    // debounce passes a click on only after 300 ms with no further click, and delivers it on the
    // main thread. For example, taps 200 ms apart yield one click 300 ms after the last tap.
    return clicks.debounce(CHAT_CLICK_DEBOUNCE_MS, TimeUnit.MILLISECONDS, scheduler);
  }

  @Override
  public final void hideChatButton() {
    chatButton.setVisibility(GONE);
  }

  @Override
  public final void notifyHeightChanged(int heightPx) {
    // bottomOffsetPx is subtracted before forwarding. For example, at density 2 the offset is 60
    // px, so a 600 px report becomes 540 px.
    super.notifyHeightChanged(heightPx - bottomOffsetPx);
  }

  @Override public final Observable<Integer> swipeEvents() {
    // Swipes are read from the panel's heightChanges stream, so subscribers get its Integer values
    // rather than discrete swipe gestures.
    return heightChanges();
  }

  /**
   * 30 dp converted to pixels and truncated, so density 2.625 gives 78.75, stored as 78. As a
   * field initializer it runs after super(context) returns and before the rest of the constructor
   * body.
   */
  public final int bottomOffsetPx = (int)(getContext().getResources().getDisplayMetrics().density * 30);

}
