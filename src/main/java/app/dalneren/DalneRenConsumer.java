/*
 * Routes Rx callbacks from a trip-rating screen into one DalneRenPresenter, choosing the action by
 * an integer kind fixed at construction. Kinds 0 to 2 pass an Integer score to the driving,
 * service-quality and service-state setters. Kind 3 sends the rating, and kind 4 hands the saved
 * Rating back. Any other kind treats the value as a Throwable and publishes a RequestFailed on the
 * presenter's ratingResultSubject.
 */
package app.dalneren;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.calnelia.bataxi.domain.entities.Rating;
import com.calnelia.bataxi.domain.utils.RequestFailed;
import com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate.DalneRenPresenter;

import io.reactivex.functions.Consumer;

import java.net.UnknownHostException;

import menu.claim_rx.RxFunctionSwitch;

public final class DalneRenConsumer implements Consumer {
    public final int kind;
    public final DalneRenPresenter presenter;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.presenter.setDrivingQualityRating((Integer) obj);
                return;
            case 1:
                this.presenter.setServiceQualityRating((Integer) obj);
                return;
            case 2:
                this.presenter.setServiceStateRating((Integer) obj);
                return;
            case 3:
                this.presenter.sendRating();
                return;
            case 4:
                this.presenter.onRatingSaved((Rating) obj);
                return;
            default:
                {
                    DalneRenPresenter dalneRenPresenter = this.presenter;
                    Throwable th = (Throwable) obj;
                    // The shared view action runs before the failure is published, so the view is
                    // updated first and the error message comes after it.
                    dalneRenPresenter.withView(RxFunctionSwitch.dalneRenFirst);
                    int i = R.string.rate_error;
                    // An UnknownHostException, as thrown when a host name cannot be resolved
                    // offline, selects the connection-error string resource; every other failure
                    // keeps the generic rating error.
                    if (th instanceof UnknownHostException) {
                        i = R.string.internet_connection_error;
                    }
                    dalneRenPresenter.ratingResultSubject.onNext(new RequestFailed(i));
                    return;
                }
        }
    }

    public DalneRenConsumer(DalneRenPresenter dalneRenPresenter, int i) {
        this.kind = i;
        this.presenter = dalneRenPresenter;
    }
}
