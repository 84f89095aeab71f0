/*
 * Turns the Google Map's ready callback into a one-shot Rx signal. The ready map is stored on the
 * detail view and its map toolbar is turned off. Then a single Nothing is emitted and the stream
 * is completed, so subscribers learn once that the map can be used.
 */
package tripHistory;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail.TripHistoryDetailView;

import io.reactivex.ObservableEmitter;

import java.util.Objects;

public final class TripHistoryDetailMapCallback implements OnMapReadyCallback {

    public final TripHistoryDetailView view;
    public final ObservableEmitter emitter;

    public TripHistoryDetailMapCallback(TripHistoryDetailView view, ObservableEmitter emitter) {
        this.view = view;
        this.emitter = emitter;
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        TripHistoryDetailView view = this.view;
        ObservableEmitter emitter = this.emitter;
        view.googleMap = map;
        UiSettings uiSettings = map.getUiSettings();
        Objects.requireNonNull(uiSettings);
        uiSettings.setMapToolbarEnabled(false);
        // The map is assigned to the view before onNext, so anything that runs on this signal
        // already finds view.googleMap set.
        emitter.onNext(Nothing.INSTANCE);
        emitter.onComplete();
    }

}
