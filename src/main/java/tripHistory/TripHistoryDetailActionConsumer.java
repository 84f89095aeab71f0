/*
 * Handles the two actions on a trip detail screen. With kind 0, a TaxiTrip opens the rating screen
 * for that trip. Otherwise the trip's Base64 PDF is decoded, written into the app cache directory
 * and passed to PdfShared for sharing. Only IOException from writing or sharing is caught, and it
 * is printed.
 */
package tripHistory;

import android.content.Context;
import android.util.Base64;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.calnelia.bataxi.android.utils.PdfShared;
import com.calnelia.bataxi.domain.entities.Entity;
import com.calnelia.bataxi.domain.entities.TaxiTrip;
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail.TripHistoryDetailViewController;
import com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_rate.TripHistoryRateViewController;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class TripHistoryDetailActionConsumer implements Consumer {

    public final int kind;
    public final TripHistoryDetailViewController controller;

    public TripHistoryDetailActionConsumer(TripHistoryDetailViewController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                Controller controller = this.controller;
                TaxiTrip taxiTrip = (TaxiTrip) obj;
                Objects.requireNonNull(controller);
                controller.getRouter().pushController(RouterTransaction.with(new TripHistoryRateViewController(taxiTrip)));
                return;
            default:
                taxiTrip = (TaxiTrip) obj;
                Context applicationContext = this.controller.getApplicationContext();
                String str = taxiTrip.pdf;
                Entity bill = taxiTrip.bill;
                // The name uses the bill id when the trip has a bill and the word "trip"
                // otherwise, so bill id 42 gives "bataxi-42.pdf" and a trip without a bill gives
                // "bataxi-trip.pdf".
                String valueOf = String.valueOf(bill != null ? Integer.valueOf(bill.id) : "trip");
                // writes the Base64 encoded PDF to the cache directory and shares it
                try {
                    // Flag 0 is Base64.DEFAULT. Malformed input makes decode throw
                    // IllegalArgumentException, which the IOException catch does not handle.
                    byte[] decode = Base64.decode(str, 0);
                    String str2 = "bataxi-" + valueOf + ".pdf";
                    File file = new File(applicationContext.getCacheDir(), str2);
                    // A later PDF with the same name replaces the earlier file. The stream is
                    // closed by try-with-resources before the file is shared, so the share sees
                    // the full contents.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        fileOutputStream.write(decode);
                        fileOutputStream.flush();
                    }
                    PdfShared.share(applicationContext, file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
