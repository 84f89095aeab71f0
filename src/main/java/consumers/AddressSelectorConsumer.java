package consumers;

import com.calnelia.bataxi.domain.entities.DirectionEnum;
import com.calnelia.bataxi.domain.entities.TripEstimation;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.events.AddressChanged;
import com.calnelia.bataxi.events.BottomLayoutHeightChanged;
import com.calnelia.bataxi.passenger.screens.home.address_selector.AddressSelectorPresenter;

import io.reactivex.functions.Consumer;

/**
 * Events of the address selector; kind picks the handler. 0 request-taxi click, 1 origin click,
 * 2 destination click, 3 touch on the current-location zone, 4 panel height change, 5 an address
 * resolved on the map, 6 a trip estimate.
 */
public final class AddressSelectorConsumer implements Consumer<Object> {
    public final AddressSelectorPresenter presenter;
    public final int kind;

    public AddressSelectorConsumer(AddressSelectorPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                AddressSelectorPresenter.onRequestTaxiClicked(presenter);
                return;
            case 1:
                // The origin is searched among city addresses only, since taxis are requested
                // inside CABA.
                presenter.currentDirection = DirectionEnum.FROM;
                presenter.enabledSubject.onNext(true);
                return;
            case 2:
                // A destination may lie outside CABA; the request then warns about province trips.
                presenter.currentDirection = DirectionEnum.TO;
                presenter.enabledSubject.onNext(false);
                return;
            case 3:
                // The device location becomes the origin.
                presenter.currentDirection = DirectionEnum.FROM;
                presenter.nothingSubject.onNext(Nothing.INSTANCE);
                return;
            case 4:
                presenter.eventBus.subject.onNext(new BottomLayoutHeightChanged((Integer) o));
                return;
            case 5:
                presenter.selectAddress(((AddressChanged) o).address);
                return;
            default:
                AddressSelectorPresenter.onTripEstimated(presenter, (TripEstimation) o);
        }
    }
}
