package listeners;

import com.calnelia.bataxi.passenger.screens.home.trip_completed.TripCompletedPresenter;

import io.reactivex.functions.Consumer;

/**
 * Payment buttons of the trip-completed popup: kind 0 (card) publishes the finished trip on
 * cardPaymentSubject, any other kind (cash) on cashPaymentSubject.
 */
public final class HomeButtonClickListener implements Consumer<Object> {
    public final TripCompletedPresenter presenter;
    public final int kind;

    public HomeButtonClickListener(TripCompletedPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        if (kind == 0) {
            presenter.cardPaymentSubject.onNext(presenter.taxiTrip);
        } else {
            presenter.cashPaymentSubject.onNext(presenter.taxiTrip);
        }
    }
}
