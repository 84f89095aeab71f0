/*
 * Lays out claim reasons as ClaimReasonItem rows inside the reasons_layout LinearLayout of the
 * select_claim_reason layout, and exposes taps on them as one stream of title resource ids.
 * addReason creates each row and records it in reasonItems; reasonSelections later builds its
 * click streams from that list, so it only covers rows added before it is called.
 */
package com.calnelia.bataxi.passenger.screens.menu.generate_claim.select_reason;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.jakewharton.rxbinding2.view.RxView;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.passenger.screens.menu.utils.ClaimReasonItem;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SelectReasonView extends ConstraintLayout implements ISelectReasonView {

    /**
     * Every row added so far, in the order added; the list reasonSelections reads from.
     */
    @NonNull public final ArrayList<ClaimReasonItem> reasonItems = new ArrayList<>();
    @NonNull public final LinearLayout reasonsLayout;

    @NonNull
    public List<ClaimReasonItem> getReasons() {
        return this.reasonItems;
    }

    public SelectReasonView(@NonNull Context context) {
        super(context);
        // -1 is MATCH_PARENT for both width and height, so the view fills its parent.
        this.setLayoutParams(new LayoutParams(-1, -1));
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        inflate(context, R.layout.select_claim_reason, this);
        View reasonsView = this.findViewById(R.id.reasons_layout);
        // Fails early if the inflated layout has no reasons_layout, before the cast below.
        DbC.assertNotNull(reasonsView);
        this.reasonsLayout = (LinearLayout)reasonsView;
    }

    @NonNull
    @Override
    public Observable<Integer> reasonSelections() {
        ArrayList<Observable<Integer>> categorySelectionEvents = new ArrayList<>();
        Iterator<ClaimReasonItem> iterator = this.reasonItems.iterator();

        while(iterator.hasNext()) {
            ClaimReasonItem option = (ClaimReasonItem)iterator.next();
            Observable clicks = RxView.clicks(option);
            // Each click emits the reason's title resource, stored as the item's id
            Function<Object, Integer> mapper = click -> option.getId();
            categorySelectionEvents.add(new ObservableMap<Object, Integer>(clicks, mapper));
        }

        // The per-row streams are flattened into one; with no rows this completes at once without
        // emitting anything.
        return new ObservableFromIterable<>(categorySelectionEvents).flatMap(Functions.identity());
    }

    @Override
    public void addReason(@StringRes int reason) {
        ClaimReasonItem reasonOption = new ClaimReasonItem(this.getContext());
        reasonOption.setTitle(reason);
        // The title resource doubles as the view id that reasonSelections reports on a tap, so
        // each reason title must be distinct for taps to be told apart.
        reasonOption.setId(reason);
        this.reasonItems.add(reasonOption);
        this.reasonsLayout.addView(reasonOption);
    }

    public static final int defaultState = 0;
}
