/*
 * Shows a failure on the select-trip view when a stream reports an error: kind 0 switches the view
 * to its error state, and any other kind shows an error snackbar.
 */
package selectTrip;

import com.calnelia.bataxi.passenger.screens.menu.utils.select_trip.ISelectTripView;

import io.reactivex.functions.Consumer;

public final class SelectTripErrorConsumer implements Consumer {

    public final int kind;
    public final ISelectTripView view;

    public SelectTripErrorConsumer(ISelectTripView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                ISelectTripView view = this.view;
                // The argument must be a Throwable or the cast throws ClassCastException; only the
                // view call depends on it, not its content.
                Throwable th = (Throwable) obj;
                view.showErrorState();
                return;
            default:
                view = this.view;
                th = (Throwable) obj;
                view.showErrorSnackbar();
        }
    }

}
