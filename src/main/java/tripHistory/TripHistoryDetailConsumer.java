/*
 * Sends presenter events to static TripHistoryDetailPresenter handlers. Kind 0 requests a rating
 * and kind 1 requests the PDF, both ignoring the emitted value. Any other kind passes the value on
 * as a RatingUpdated.
 */
package tripHistory;

import com.calnelia.bataxi.passenger.events.RatingUpdated;
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail.TripHistoryDetailPresenter;

import io.reactivex.functions.Consumer;

public final class TripHistoryDetailConsumer implements Consumer {

    public final int kind;
    public final TripHistoryDetailPresenter presenter;

    public TripHistoryDetailConsumer(TripHistoryDetailPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                TripHistoryDetailPresenter.requestRating(this.presenter);
                return;
            case 1:
                TripHistoryDetailPresenter.requestPdf(this.presenter);
                return;
            // This branch casts the value, so it must be a RatingUpdated or a ClassCastException
            // is thrown.
            default:
                TripHistoryDetailPresenter.onRatingUpdated(this.presenter, (RatingUpdated) obj);
                return;
        }
    }

}
