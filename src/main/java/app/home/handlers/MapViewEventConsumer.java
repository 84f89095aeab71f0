package app.home.handlers;

import com.calnelia.bataxi.android.ActivityWithLogOutInterceptorListener;
import com.calnelia.bataxi.android.screens.send_message.write_custom_message.WriteCustomMessageAndroidView;
import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.domain.entities.DirectionEnum;
import com.calnelia.bataxi.domain.entities.Message;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.domain.entities.UnbookedTaxiTrip;
import com.calnelia.bataxi.passenger.screens.home.MapViewController;
import com.calnelia.bataxi.passenger.screens.home.pay_trip_popup.PayTripView;
import com.calnelia.bataxi.passenger.screens.home.pin_selector.PinSelectorView;
import com.calnelia.bataxi.passenger.screens.home.side_menu.SideMenuPresenterCallback;

import app.mapping.ScreenActionMapper;

import io.reactivex.functions.Consumer;

/**
 * Home-screen events handled by the map controller itself; kind picks the handler and the item
 * type it expects.
 */
public final class MapViewEventConsumer implements Consumer<Object> {
    public final MapViewController controller;
    public final int kind;

    public MapViewEventConsumer(MapViewController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                // The address chosen with the map pin.
                controller.onAddressSelected((Address) o);
                return;
            case 1: {
                // The address is picked on the map: the pin panel replaces the address selector.
                DirectionEnum direction = (DirectionEnum) o;
                controller.hideAddressSelector();
                controller.mapPresenter.setDirection(direction);
                controller.pinSelectorView = new PinSelectorView(controller.getActivity(), direction);
                controller.addViewToContainer(controller.pinSelectorView);
                controller.pinSelectorPresenter.attachView(controller.pinSelectorView);
                // Back clicks of the side menu cancel the pick until onAddressSelected ends it.
                controller.sideMenuPresenter.withView(new SideMenuPresenterCallback(controller.sideMenuPresenter, 2));
                return;
            }
            case 2:
                // The passenger started the trip from the taxi-arrived popup.
                controller.taxiArrivedPresenter.detachView();
                controller.updateTripInformation((TaxiTrip) o);
                return;
            case 3:
                controller.showSendMessage((TaxiTrip) o);
                return;
            case 4:
            case 6:
                // Result messages of the send-message and write-message popups.
                controller.showSnackbarMessage((Integer) o);
                return;
            case 5:
                controller.writeCustomMessagePresenter.setTaxiTrip((TaxiTrip) o);
                controller.writeCustomMessagePresenter.attachPopup(new WriteCustomMessageAndroidView(controller.getActivity()));
                return;
            case 7:
                controller.payTripPresenter.setUnbookedTaxiTrip((UnbookedTaxiTrip) o);
                controller.payTripPresenter.attachPopup(new PayTripView(controller.getActivity()));
                return;
            case 8:
                controller.showDriverMessage((Message) o);
                return;
            case 9:
                // A guest may request only while the guest-trip check allows it; otherwise the
                // limit popup is shown from searchErrors.
                if ((Boolean) o) {
                    controller.searchingTaxiPresenter.requestTaxi();
                    controller.showSearchingTaxi();
                }
                return;
            case 10:
                // The province-trip warning was read: the request goes on to confirmation.
                controller.addressSelectorPresenter.sendTaxiRequest();
                return;
            case 11:
                // The unbooked trip was paid.
                controller.payTripPresenter.withView(ScreenActionMapper.payTripPopupCloser);
                controller.payTripPresenter.detachView();
                return;
            case 12:
                // The guest-trip limit popup was closed: the request is dropped and the address
                // selector comes back.
                controller.appState.cancelState();
                controller.showAddressSelector();
                return;
            default:
                // The session-expired popup was closed; the session is already cleared.
                ((ActivityWithLogOutInterceptorListener) controller.getActivity()).onLogOut();
        }
    }
}
