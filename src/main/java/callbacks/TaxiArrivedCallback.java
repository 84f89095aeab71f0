package callbacks;

import com.calnelia.bataxi.passenger.screens.home.taxi_arrived.TaxiArrivedPresenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Hands the subscribing emitter to the taxi-arrived presenter: index 0 receives the started trips,
 * any other index the rejected taxis. A later subscription replaces the stored emitter.
 */
public final class TaxiArrivedCallback implements ObservableOnSubscribe {
    public final TaxiArrivedPresenter presenter;
    public final int index;

    public TaxiArrivedCallback(TaxiArrivedPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        if (index == 0) {
            presenter.startTripEmitter = emitter;
        } else {
            presenter.rejectEmitter = emitter;
        }
    }
}
