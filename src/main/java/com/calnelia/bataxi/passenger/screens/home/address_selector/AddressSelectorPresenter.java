/*
 * Keeps the origin and destination chosen for a taxi trip and asks the trip estimation service for
 * an estimate once both are set. Results go back to the address panel and onto the app-wide event
 * bus. View streams arrive through onViewReady, and selectAddress fills whichever slot
 * currentDirection points at. onTripEstimated stores the result, logs a tracker event and
 * republishes the route. onRequestTaxiClicked either emits the request on taxiRequestSubject or
 * signals notCabaSubject.
 */
package com.calnelia.bataxi.passenger.screens.home.address_selector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenmetix.tracker.TrackerGcbaManager;
import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.domain.entities.DirectionEnum;
import com.calnelia.bataxi.domain.entities.StandarizedAddress;
import com.calnelia.bataxi.domain.entities.TaxiRequestInfo;
import com.calnelia.bataxi.domain.entities.TripEstimation;
import com.calnelia.bataxi.domain.utils.DbC;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.events.BottomLayoutHeightChanged;
import com.calnelia.bataxi.events.CallejeroAddressSelected;
import com.calnelia.bataxi.events.EventBus;
import com.calnelia.bataxi.events.RouteChanged;
import com.calnelia.bataxi.passenger.webservice.trip_estimation.TripEstimationService;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import app.home.handlers.LogConsumer;

import consumers.AddressSelectorConsumer;

public final class AddressSelectorPresenter extends Presenter {

    /**
     * Set by the members injector after construction. render, selectAddress and the notify methods
     * dereference these, so injection must happen before any of them runs.
     */
    @Inject
    public Schedulers schedulers;
    @Inject
    public EventBus eventBus;
    @Inject
    public TripEstimationService tripEstimationService;
    @Expose
    @Nullable
    private Address origin;
    @Expose
    @Nullable
    private Address destination;
    @Expose
    @Nullable
    private TripEstimation tripEstimation;
    /**
     * Output channels read by other components. A PublishSubject keeps no history, so anything
     * emitted while nobody is subscribed is lost.
     */
    public final PublishSubject<TaxiRequestInfo> taxiRequestSubject = PublishSubject.create();
    public final PublishSubject<DirectionEnum> directionSubject = PublishSubject.create();
    public final PublishSubject<Boolean> enabledSubject = PublishSubject.create();
    public final PublishSubject<Nothing> nothingSubject = PublishSubject.create();
    public final PublishSubject<Nothing> noAddressSubject = PublishSubject.create();
    public final PublishSubject<Nothing> notCabaSubject = PublishSubject.create();
    @Expose
    private final int passengerNumber = 1;
    /**
     * Chooses which slot selectAddress fills. It starts at FROM, so the first selected address
     * goes to origin unless this field is changed first.
     */
    public DirectionEnum currentDirection = DirectionEnum.FROM;

    public AddressSelectorPresenter() {
    }

    @Override
    public final void attachView(@NotNull Object screen) {
        attachAddressView((IAddressSelectorView) screen);
    }

    @Override
    public final void onViewReady(Object screen) {
        IAddressSelectorView addressSelectorView = (IAddressSelectorView) screen;
        // Each view stream gets an AddressSelectorConsumer bound to this presenter with its own
        // index. The subscriptions are collected through addDisposables.
        addDisposables(
                addressSelectorView.requestTaxiClicks().subscribe(new AddressSelectorConsumer(this, 0)),
                addressSelectorView.originClicks().subscribe(new AddressSelectorConsumer(this, 1)),
                addressSelectorView
                        .destinationClicks()
                        .subscribe(new AddressSelectorConsumer(this, 2)),
                addressSelectorView.locationTouches().subscribe(new AddressSelectorConsumer(this, 3)),
                addressSelectorView
                        .panelHeightChanges()
                        .subscribe(new AddressSelectorConsumer(this, 4)));
    }

    /**
     * Rebuilds the panel from the current state. Null addresses are passed as null text, and the
     * button is enabled only when both addresses are set. A missing estimate triggers a request.
     * Each known address and any route are republished on the event bus every time render runs.
     */
    @Override
    public final void render(@NonNull Object screen) {
        IAddressSelectorView addressSelectorView = (IAddressSelectorView) screen;
        Address address = this.origin;
        addressSelectorView.setOriginAddress(address != null ? address.text : null);
        Address address2 = this.destination;
        addressSelectorView.setDestinationAddress(address2 != null ? address2.text : null);
        addressSelectorView.setRequestTaxiButtonEnabled(hasBothAddresses());
        if (this.tripEstimation == null) {
            estimateTrip();
        }
        Address address3 = this.origin;
        if (address3 != null) {
            notifyAddressSelected(address3, DirectionEnum.FROM);
        }
        Address address4 = this.destination;
        if (address4 != null) {
            notifyAddressSelected(address4, DirectionEnum.TO);
        }
        notifyRoute();
    }

    /**
     * Emits on noAddressSubject only when neither address is set; with one address already chosen,
     * nothing is emitted. The emission comes after super.attachView and reaches only subscribers
     * that are already attached.
     */
    public final void attachAddressView(@NotNull IAddressSelectorView view) {
        super.attachView(view);
        if (this.origin == null && this.destination == null) {
            PublishSubject<Nothing> publishSubject = this.noAddressSubject;
            Nothing nothing = Nothing.INSTANCE;
            publishSubject.onNext(nothing);
        }
    }

    /**
     * Does nothing unless both addresses exist. The estimate is subscribed on the computation
     * scheduler and observed on io. A success goes to consumer index 6 and an error to
     * LogConsumer.ignoredErrorFive. The previous estimate stays in the field until the new one
     * arrives.
     */
    public final void estimateTrip() {
        if (this.origin != null && this.destination != null) {
            TripEstimationService tripEstimationService = this.tripEstimationService;
            Address address = this.origin;
            Address address2 = this.destination;
            addDisposables(tripEstimationService
                    .estimate(address, address2)
                    .subscribeOn(this.schedulers.computation())
                    .observeOn(this.schedulers.io())
                    .subscribeWith(new LambdaObserver<>(new AddressSelectorConsumer(this, 6), LogConsumer.ignoredErrorFive, Functions.EMPTY_ACTION, Functions.emptyConsumer())));
        }
    }

    /**
     * Copies latitude, longitude and text into a StandarizedAddress and publishes it, together
     * with the direction, on the shared event bus subject.
     */
    public final void notifyAddressSelected(
            @NonNull Address selectedAddress, @NonNull DirectionEnum direction) {
        EventBus eventBus = this.eventBus;
        StandarizedAddress standarizedAddress =
                new StandarizedAddress(
                        selectedAddress.latitude, selectedAddress.longitude, selectedAddress.text);
        eventBus.subject.onNext(new CallejeroAddressSelected(standarizedAddress, direction));
    }

    /**
     * Publishes only when an estimate exists and it carries an encoded route. Otherwise nothing is
     * sent.
     */
    public final void notifyRoute() {
        TripEstimation tripEstimation = this.tripEstimation;
        if (tripEstimation != null) {
            String str = tripEstimation.encodedRoute;
            if (str != null) {
                this.eventBus.subject.onNext(new RouteChanged(str));
            }
        }
    }

    /**
     * Asserts both addresses before building the request. The estimate may still be null if this
     * runs before estimation has finished.
     */
    public final void sendTaxiRequest() {
        DbC.assertNotNullWithMessage(
                this.origin, "Origin address can not be null if button was enabled");
        DbC.assertNotNullWithMessage(
                this.destination, "Destination address can not be null if button was enabled");
        this.taxiRequestSubject.onNext(
                new TaxiRequestInfo(this.origin, this.destination, this.tripEstimation));
    }

    public final void selectAddress(@Nullable Address address) {
        // A null address is ignored: there is no state change, render or event.
        if (address == null) return;
        // The address goes to origin when currentDirection is FROM and to destination otherwise.
        // The field is set before estimateTrip because that method reads both fields. Example:
        // with direction TO and origin already set, this fills destination and starts an estimate.
        if (this.currentDirection.isFrom()) {
            this.origin = address;
            if (hasBothAddresses()) estimateTrip();
        } else {
            this.destination = address;
            if (hasBothAddresses()) estimateTrip();
        }
        renderView();
        notifyAddressSelected(address, this.currentDirection);
    }

    public final boolean hasBothAddresses() {
        return this.destination != null && this.origin != null;
    }

    public static void onTripEstimated(
            AddressSelectorPresenter addressSelectorPresenter, TripEstimation tripEstimation) {
        // Logging runs only when both addresses are present. Storing the estimate and updating the
        // route happen either way.
        if (!(addressSelectorPresenter.origin == null || addressSelectorPresenter.destination == null)) {
            ArrayList arrayList = new ArrayList();
            // The logged fare is the midpoint of the range. A minimum of 100 and a maximum of 200
            // give 150.0, sent as the string "150.0" under "tarifa".
            float f =
                    (tripEstimation.minimumRate + tripEstimation.maximumRate) / 2.0f;
            arrayList.add(new String[]{"origen", addressSelectorPresenter.origin.text});
            arrayList.add(new String[]{
                    "destino", addressSelectorPresenter.destination.text});
            arrayList.add(new String[]{"tarifa", String.valueOf(f)});
            TrackerGcbaManager.getInstance()
                    .logEventWithParams("estimacion_viaje", arrayList);
        }
        // The new estimate replaces the old one before rendering, so the panel and notifyRoute see
        // the same value.
        addressSelectorPresenter.tripEstimation = tripEstimation;
        addressSelectorPresenter.renderView();
        addressSelectorPresenter.notifyRoute();
    }

    public static void onRequestTaxiClicked(AddressSelectorPresenter addressSelectorPresenter) {
        DbC.assertNotNullWithMessage(
                addressSelectorPresenter.origin,
                "Origin address can not be null if button was enabled");
        DbC.assertNotNullWithMessage(
                addressSelectorPresenter.destination,
                "Destination address can not be null if button was enabled");
        // A height of 0 is published before the destination check, so it is sent on both outcomes.
        addressSelectorPresenter.eventBus.subject.onNext(new BottomLayoutHeightChanged(0));
        DbC.assertNotNullWithMessage(
                addressSelectorPresenter.destination,
                "Destination address can not be null if button was enabled");
        Address address = addressSelectorPresenter.destination;
        // A destination with isFromCABA true sends the request. Otherwise only notCabaSubject
        // fires and no request is emitted. The origin's flag is never checked.
        if (address.isFromCABA) {
            addressSelectorPresenter.sendTaxiRequest();
        } else {
            addressSelectorPresenter.notCabaSubject.onNext(Nothing.INSTANCE);
        }
    }
}
