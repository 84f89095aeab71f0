/*
 * Renders one taxi trip. The constructor inflates the trip_history_detail layout and binds each
 * child view, and setTripData fills the texts and the driver image. drawRoute places two markers
 * and the estimated route on a Google map. It uses googleMap, so it needs the map to have been
 * stored first, which is why the presenter only draws after mapReady emits. Rate and share clicks
 * are exposed as RxBinding streams, and the rate caption and icon switch between the rate-trip and
 * see-rate states.
 */
package com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.PolyUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.domain.entities.Bill;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.domain.values.PaymentMethod;
import com.calnelia.bataxi.utils.DateUtils;

import tripHistory.TripHistoryDetailMapCallback;

import io.reactivex.Observable;

import java.util.Locale;

public final class TripHistoryDetailView extends ConstraintLayout implements ITripHistoryDetailView {

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView tripDateText;

    @NonNull
    public final TextView driverName;

    @NonNull
    public final SimpleDraweeView driverImage;

    @NonNull
    public final TextView fromAddressText;

    @NonNull
    public final TextView toAddressText;

    @NonNull
    public final TextView carInfoText;

    @NonNull
    public final View shareTripView;

    @NonNull
    public final View rateTripView;

    @NonNull
    public final TextView paymentMethodText;

    @NonNull
    public final ImageView rateTripIcon;

    @NonNull
    public final TextView rateTripText;

    @Nullable
    public GoogleMap googleMap;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Overwritten on each mapReady subscription with the fragment found at that moment.
     */
    @Nullable
    public MapFragment mapFragment;

    public TripHistoryDetailView(@NonNull Context context) {
        super(context);

        // inflate attaches the layout's children to this ConstraintLayout, so the findViewById
        // calls below search inside it.
        inflate(context, R.layout.trip_history_detail, this);

        View rateTripView = findViewById(R.id.rate_trip_view);
        // Each lookup goes through DbC.assertNotNull before it is stored in its final field. The
        // casts that follow assume the layout uses the matching widget types, or they throw
        // ClassCastException.
        DbC.assertNotNull(rateTripView);
        this.rateTripView = rateTripView;

        View rateTripIcon = findViewById(R.id.rate_trip_iv);
        DbC.assertNotNull(rateTripIcon);
        this.rateTripIcon = (ImageView) rateTripIcon;

        View rateTripText = findViewById(R.id.rate_trip_tv);
        DbC.assertNotNull(rateTripText);
        this.rateTripText = (TextView) rateTripText;

        View shareTripView = findViewById(R.id.share_trip_view);
        DbC.assertNotNull(shareTripView);
        this.shareTripView = shareTripView;

        View driverImage = findViewById(R.id.driver_iv);
        DbC.assertNotNull(driverImage);
        this.driverImage = (SimpleDraweeView) driverImage;

        View driverName = findViewById(R.id.driver_name_tv);
        DbC.assertNotNull(driverName);
        this.driverName = (TextView) driverName;

        View priceText = findViewById(R.id.price_tv);
        DbC.assertNotNull(priceText);
        this.priceText = (TextView) priceText;

        View tripDateText = findViewById(R.id.trip_date_tv);
        DbC.assertNotNull(tripDateText);
        this.tripDateText = (TextView) tripDateText;

        View carInfoText = findViewById(R.id.car_info_tv);
        DbC.assertNotNull(carInfoText);
        this.carInfoText = (TextView) carInfoText;

        View fromAddressText = findViewById(R.id.from_address_tv);
        DbC.assertNotNull(fromAddressText);
        this.fromAddressText = (TextView) fromAddressText;

        View toAddressText = findViewById(R.id.to_address_tv);
        DbC.assertNotNull(toAddressText);
        this.toAddressText = (TextView) toAddressText;

        View paymentMethodText = findViewById(R.id.payment_method_tv);
        DbC.assertNotNull(paymentMethodText);
        this.paymentMethodText = (TextView) paymentMethodText;
    }

    @Override
    public void setTripData(@NonNull TaxiTrip taxiTrip) {

        driverName.setText(taxiTrip.getCar().ownerName);

        driverImage.setImageURI(taxiTrip.getCar().ownerAvatar);

        Bill bill = taxiTrip.bill;
        // The price stays null when the trip has no bill or the bill returns no price text; in
        // either case the field is set to an empty string.
        String priceText = null;

        if (bill != null) {
            priceText = bill.getPriceText();
        }

        this.priceText.setText(priceText == null ? "" : priceText);

        // Both time fields use argument 1, startedAt. A trip started at 14:05 gives the DateUtils
        // date followed by ", 14:05 hs".
        String formattedDate = DateUtils.formatDate(taxiTrip.startedAt) + ", " +
                String.format(Locale.getDefault(), "%1$tH:%1$tM hs", taxiTrip.startedAt);

        tripDateText.setText(formattedDate);

        // Name and plate are joined by one space, e.g. "Sedan" and "AB123CD" give "Sedan AB123CD".
        String carInfo = taxiTrip.getCar().name + " " + taxiTrip.getCar().licensePlate;

        carInfoText.setText(carInfo);

        fromAddressText.setText(taxiTrip.getFromAddress().text);

        toAddressText.setText(taxiTrip.getToAddress().text);

        if (bill != null) {
            // Only CASH maps to the cash caption; every other payment method shows the card
            // caption.
            int paymentCaption = bill.getPayment().getPaymentMethod() == PaymentMethod.CASH ? R.string.cash : R.string.card;

            paymentMethodText.setText(paymentCaption);
        } else {
            // Without a bill the payment text is cleared, in the same way as the price above.
            paymentMethodText.setText("");
        }
    }

    @Override
    public Observable<Nothing> mapReady() {

        // Observable.create defers the fragment lookup until subscription, so each subscription
        // looks the fragment up again and requests the map again.
        return Observable.create(
                subscribers -> {
                    // Casts the view's context to AppCompatActivity and looks up the map fragment
                    // by id in the platform fragment manager. The controller uses the same lookup
                    // when it removes the fragment.
                    mapFragment = (MapFragment) ((AppCompatActivity) getContext())
                            .getFragmentManager()
                            .findFragmentById(R.id.trip_detail_map);

                    // The callback stores the map before emitting, so subscribers can draw on it. It
                    // emits once and completes.
                    mapFragment.getMapAsync(new TripHistoryDetailMapCallback(this, subscribers));
                }
        );
    }

    @Override
    public void drawRoute(@NonNull TaxiTrip taxiTrip) {

        // Marker positions come from the booking addresses inside taxiBookingOffer, not from
        // getFromAddress and getToAddress, which supply the address texts.
        LatLng fromLatLng = new LatLng(
                taxiTrip.taxiBookingOffer.taxiBooking.fromAddress.latitude,
                taxiTrip.taxiBookingOffer.taxiBooking.fromAddress.longitude
        );

        LatLng toLatLng = new LatLng(
                taxiTrip.taxiBookingOffer.taxiBooking.toAddress.latitude,
                taxiTrip.taxiBookingOffer.taxiBooking.toAddress.longitude
        );

        Marker fromMarker = addMarker(
                fromLatLng,
                "Desde",
                2131231273
        );

        Marker toMarker = addMarker(
                toLatLng,
                "Hasta",
            2131231274);

        // The bounds grow to a box around both points, so the camera frames the whole trip
        // whichever address lies further north or east.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        builder.include(fromMarker.getPosition());
        builder.include(toMarker.getPosition());

        // 100 px of padding keeps both markers clear of the map edges.
        CameraUpdate updatedCameraPosition = CameraUpdateFactory.newLatLngBounds(builder.build(), 100);

        // moveCamera changes the view at once, with no animation.
        googleMap.moveCamera(updatedCameraPosition);

        PolylineOptions polylineOptions = new PolylineOptions();
        // The line drawn is the estimation's encoded polyline, decoded by PolyUtil into points. It
        // is not a path built from the two markers.
        polylineOptions.addAll(PolyUtil.decode(taxiTrip.taxiBookingOffer.taxiBooking.estimation.encodedRoute));
        // Width is in pixels, and geodesic makes each segment follow the earth's curvature; the
        // colour is a packed ARGB int.
        polylineOptions.width(8.0F);
        polylineOptions.color(-16777216);
        polylineOptions.geodesic(true);

        googleMap.addPolyline(polylineOptions);
    }

    @NonNull
    public Marker addMarker(
            @NonNull LatLng latLng,
            @NonNull String caption,
            int resourceId) {

        // Each marker gets a position, a title shown in its info window and an icon loaded from
        // the given resource id. googleMap must already be set, or addMarker throws a
        // NullPointerException.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(caption);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(resourceId));

        return googleMap.addMarker(markerOptions);
    }

    @Override
    public Observable<Object> rateClicks() {

        // RxView.clicks installs the view's click listener, so only the latest subscriber receives
        // clicks on the whole rate row.
        return RxView.clicks(rateTripView);
    }

    @Override
    public Observable<Object> shareClicks() {

        return RxView.clicks(shareTripView);
    }

    @Override
    public void showSeeRate() {

        // Caption and icon change together, and showRateTrip below sets the other pair.
        rateTripText.setText(R.string.see_rate);
        rateTripIcon.setImageResource(2131231301);
    }

    @Override
    public void showRateTrip() {

        rateTripText.setText(R.string.rate_trip);
        rateTripIcon.setImageResource(2131231282);
    }

    @Override
    public void showRatedMessage() {

        // Snackbar.make walks up from this view to find a parent to show the message in.
        Snackbar.make(this, getResources()
                .getText(R.string.driver_rated), Snackbar.LENGTH_LONG).show();
    }
}
