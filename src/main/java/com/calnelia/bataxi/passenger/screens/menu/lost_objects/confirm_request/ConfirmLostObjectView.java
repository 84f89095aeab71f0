/*
 * Form that displays a lost object claim: the item name and description in editable fields, the
 * driver name, trip time and route as text, and a send button. The constructor inflates
 * confirm_lost_object and resolves every child by id; the IConfirmLostObjectView setters write
 * straight into those views, and sendClicks turns button taps into Nothing values.
 */
package com.calnelia.bataxi.passenger.screens.menu.lost_objects.confirm_request;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.menu.utils.ScrollViewMenu;

import io.reactivex.Observable;

public final class ConfirmLostObjectView extends ScrollViewMenu implements IConfirmLostObjectView {

    @NonNull
    public final MaterialEditText objectNameField;
    @NonNull
    public final MaterialEditText objectDescriptionField;
    /**
     * Its taps are the only source of sendClicks.
     */
    @NonNull
    public final Button sendButton;
    @NonNull
    public final TextView taxiDriverNameView;
    @NonNull
    public final TextView tripTimeView;
    @NonNull
    public final TextView routeView;

    public ConfirmLostObjectView(@NonNull Context context) {
        super(context);
        // Inflates into this view, so the findViewById calls below search the new layout.
        inflate(context, R.layout.confirm_lost_object, this);
        View view = this.findViewById(R.id.object_lost_name_field);
        // The same local is reused for each lookup; every id is asserted before its cast so a
        // missing view fails at construction.
        DbC.assertNotNull(view);
        this.objectNameField = (MaterialEditText) view;
        view = this.findViewById(R.id.object_lost_description_field);
        DbC.assertNotNull(view);
        this.objectDescriptionField = (MaterialEditText) view;
        view = this.findViewById(R.id.taxi_driver_name);
        DbC.assertNotNull(view);
        this.taxiDriverNameView = (TextView) view;
        view = this.findViewById(R.id.trip_time);
        DbC.assertNotNull(view);
        this.tripTimeView = (TextView) view;
        view = this.findViewById(R.id.trip_from_to_address);
        DbC.assertNotNull(view);
        this.routeView = (TextView) view;
        view = this.findViewById(R.id.send_button);
        DbC.assertNotNull(view);
        this.sendButton = (Button) view;
    }

    @Override
    public void setObjectName(@NonNull String title) {
        this.objectNameField.setText(title);
    }

    @Override
    public void setObjectDescription(@NonNull String description) {
        this.objectDescriptionField.setText(description);
    }

    @NonNull
    @Override
    public Observable<Nothing> sendClicks() {
        // Each tap emits the shared Nothing.INSTANCE, carrying no data; only the event matters.
        return RxView.clicks(sendButton).map(click -> Nothing.INSTANCE);
    }

    @Override
    public void setTaxiDriverName(@NonNull String name) {
        taxiDriverNameView.setText(name);
    }

    @Override
    public void setTripTime(@NonNull String time) {
        tripTimeView.setText(time);
    }

    @Override
    public void setRouteDirections(@NonNull String routeDirections) {
        routeView.setText(routeDirections);
    }

    public static final int initialState = 0;
}
