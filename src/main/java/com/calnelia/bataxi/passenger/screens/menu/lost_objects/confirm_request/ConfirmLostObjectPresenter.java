/*
 * Holds one lost item claim, shows its details, and sends it to LostObjectService. The claim
 * constructor copies the item name, description, route, trip time and driver name into fields that
 * render pushes to the view, skipping any that are null. Send taps from the view go to a
 * LostObjectRequestConsumer; submitClaim posts the stored claim and hands the success and error
 * outcomes to two more such consumers. claimSubject and resultSubject are the outputs the
 * controller listens to.
 */
package com.calnelia.bataxi.passenger.screens.menu.lost_objects.confirm_request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.android.utils.webservices.lost_objects.LostObjectService;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.MissingItemClaim;
import com.calnelia.bataxi.domain.utils.RequestResult;
import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import app.gardara.LostObjectRequestConsumer;

/**
 * Presents the detail information about an item on the MissingItemClaim with an option to send the lost object request.
 */
public class ConfirmLostObjectPresenter extends Presenter {
    @NonNull
    public final PublishSubject<MissingItemClaim> claimSubject = PublishSubject.create();
    @NonNull
    public final PublishSubject<RequestResult> resultSubject = PublishSubject.create();

    @Expose
    @NonNull
    private MissingItemClaim missingItemClaim;
    @Expose
    @Nullable
    private String objectName;
    @Expose
    @Nullable
    private String objectDescription;
    @Expose
    @Nullable
    private String tripRoute;
    @Expose
    @Nullable
    private Date tripTime;
    @Expose
    @Nullable
    private String taxiDriverName;

    /**
     * Both are set by Injector.inject from the controller and must be present before submitClaim
     * runs.
     */
    @Inject
    public LostObjectService lostObjectService;
    @Inject
    public Schedulers schedulers;

    @Override
    public final void onViewReady(@NonNull Object view) {
        IConfirmLostObjectView missingItemView = (IConfirmLostObjectView) view;
        addDisposables(missingItemView.sendClicks()
                     .subscribe(new LostObjectRequestConsumer(this, 0)));
    }

    @Override
    public final void render(@NonNull Object view) {
        IConfirmLostObjectView missingItemView = (IConfirmLostObjectView) view;
        // Each field is pushed only when set, so a presenter built without a claim leaves the view
        // as inflated.
        if (this.objectName != null) {
            missingItemView.setObjectName(this.objectName);
        }

        if (this.objectDescription != null) {
            missingItemView.setObjectDescription(this.objectDescription);
        }

        if (this.tripRoute != null) {
            missingItemView.setRouteDirections(this.tripRoute);
        }

        if (this.taxiDriverName != null) {
            missingItemView.setTaxiDriverName(this.taxiDriverName);
        }

        if (this.tripTime != null) {
            // 24-hour hour and minute with a fixed suffix; a trip at 14:05 renders as "14:05 hs".
            String formattedTripTime = String.format(Locale.getDefault(), "%1$tH:%1$tM hs", this.tripTime);
            missingItemView.setTripTime(formattedTripTime);
        }
    }

    public final void submitClaim() {
        // The request is subscribed on the computation scheduler and its result observed on the io
        // scheduler; completion itself triggers nothing.
        lostObjectService.reportLostObject(this.missingItemClaim)
                .subscribeOn(schedulers.computation())
                .observeOn(schedulers.io())
                .subscribe(new LostObjectRequestConsumer(this, 1),
                        new LostObjectRequestConsumer(this, 2), Functions.EMPTY_ACTION);
    }

    public ConfirmLostObjectPresenter() {
    }

    public ConfirmLostObjectPresenter(@NonNull MissingItemClaim missingItemClaim) {
        this.missingItemClaim = missingItemClaim;
        this.objectName = this.missingItemClaim.getItemName();
        this.objectDescription = this.missingItemClaim.getDescription();
        this.tripRoute = this.missingItemClaim.getTripRoute();
        this.tripTime = this.missingItemClaim.getTripTime();
        this.taxiDriverName = this.missingItemClaim.getDriversName();
        this.renderView();
    }

    /**
     * Pushes the stored claim onto claimSubject, where the controller's claimSubject consumer
     * receives it.
     */
    public static void emitClaim(ConfirmLostObjectPresenter presenter) {
        presenter.claimSubject.onNext(presenter.missingItemClaim);
    }
}
