/*
 * Tracks the address the user has pointed at and lets them confirm it. AddressChanged events from
 * the EventBus store the address and update the view. Panel moves to any position other than 100
 * percent show it again, and a choose click publishes it on addressPicked. render clears the
 * stored address, so until the next AddressChanged event, clicks publish nothing and panel moves
 * do nothing.
 */
package com.calnelia.bataxi.passenger.screens.home.pin_selector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.events.AddressChanged;
import com.calnelia.bataxi.events.EventBus;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

public final class PinSelectorPresenter extends Presenter {

    /**
     * Null until an AddressChanged event arrives, and null again after each render; emitAddress
     * and the panel handler skip their work while it is null.
     */
    @Expose private @Nullable Address addressSelected;
    @Inject public Schedulers schedulers;
    @Inject public EventBus eventBus;
    @NonNull public final PublishSubject<Address> addressPicked = PublishSubject.create();

    public PinSelectorPresenter() {

    }

    @Override public final void onViewReady(@NonNull Object view) {
        IPinSelectorView pinSelectorView = (IPinSelectorView) view;
        addDisposables(
            pinSelectorView.panelPositions().subscribe(percentage -> {
                // percentage is an Integer unboxed for the comparison; any value other than
                // exactly 100 passes, e.g. 99 or 0, but only while an address is held.
                if (percentage != 100 && this.addressSelected != null) {
                    withView(v -> showSelectedAddress(this, (IPinSelectorView) v));
                    withView(v -> ((IPinSelectorView) v).enableChooseAddress());
                }
            }),
            pinSelectorView.chooseAddressClicks().subscribe(x -> emitAddress(this)),
            eventBus.observeEvents(AddressChanged.class).subscribeOn(schedulers.computation()).observeOn(schedulers.io())
                .subscribe(event -> {
                    onAddressChanged(this, event);
                })
        );
    }

    @Override public final void render(@NonNull Object view) {
        IPinSelectorView pinSelectorView = (IPinSelectorView) view;
        this.addressSelected = null;
    }

    public static void onAddressChanged(PinSelectorPresenter presenter, @NonNull AddressChanged event) {
        presenter.addressSelected = event.address;
        presenter.withView(view -> showSelectedAddress(presenter, (IPinSelectorView) view));
        presenter.withView(view -> ((IPinSelectorView) view).enableChooseAddress());
    }

    /**
     * Publishes addressSelected at the moment of the click, if one is selected.
     */
    public static void emitAddress(PinSelectorPresenter presenter) {
        if (presenter.addressSelected != null) {
            presenter.addressPicked.onNext(presenter.addressSelected);
        }
    }

    /**
     * Passes addressSelected on without a null check; the panel handler checks it first, and
     * onAddressChanged has just assigned it before calling this.
     */
    public static void showSelectedAddress(PinSelectorPresenter presenter, IPinSelectorView view) {
        view.showAddress(presenter.addressSelected);
    }

}
