/*
 * Turns a pusher message into a domain object by parsing its JSON data with Gson. The caseIndex
 * fixed at construction picks the wrapper class, and most branches return one field of the parsed
 * wrapper rather than the wrapper itself. The mapper holds no state beyond its two final fields,
 * so one instance can serve a stream for its whole life.
 */
package app.mapping;

import com.google.gson.Gson;
import com.calnelia.bataxi.android.pusher.RxPusher;
import com.calnelia.bataxi.domain.entities.DeviceTokenReceived;
import com.calnelia.bataxi.domain.entities.MessagePusher;
import com.calnelia.bataxi.domain.entities.TaxiBookingPusher;
import com.calnelia.bataxi.domain.entities.TaxiTripPusher;
import com.calnelia.bataxi.domain.entities.UnbookedTaxiTripPusher;
import com.calnelia.bataxi.passenger.pusher.PassengerChannelController;

import io.reactivex.functions.Function;

import java.util.Objects;

/**
 * Parses the JSON payload of a pusher message; caseIndex selects the payload type.
 */
public final class PusherMessageMapper implements Function {
    public final PassengerChannelController controller;
    public final int caseIndex;

    public PusherMessageMapper(PassengerChannelController controller, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = controller;
    }

    @Override
    public Object apply(Object o) {
        RxPusher.Message message = (RxPusher.Message) o;
        // Index 1 is the only branch that returns the whole parsed object; any index other than 0
        // to 3, negative ones included, falls to the booking branch.
        switch (caseIndex) {
            case 0:
                // Throws NullPointerException before any parsing when the mapper was built without
                // a controller; every branch repeats this check.
                Objects.requireNonNull(controller);
                // A new Gson is built for each message; if the JSON lacks the unbookedTaxiTrip
                // field, Gson leaves it null and null is returned.
                return new Gson().fromJson(message.data, UnbookedTaxiTripPusher.class).unbookedTaxiTrip;
            case 1:
                Objects.requireNonNull(controller);
                return new Gson().fromJson(message.data, DeviceTokenReceived.class);
            case 2:
                Objects.requireNonNull(controller);
                return new Gson().fromJson(message.data, MessagePusher.class).message;
            case 3:
                Objects.requireNonNull(controller);
                return new Gson().fromJson(message.data, TaxiTripPusher.class).taxiTrip;
            default:
                Objects.requireNonNull(controller);
                return new Gson().fromJson(message.data, TaxiBookingPusher.class).taxiBooking;
        }
    }
}
