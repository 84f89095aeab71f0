/*
 * Pulls the useful value out of web service replies, so later stream steps see a domain object
 * instead of the envelope. Each shared instance fixes a caseIndex. Most indexes return the
 * response field of a WebServiceResponse, while a few read a Pair, a guest-trip count or a flag,
 * or pass the payload through. Several indexes share one branch, so two extractors can behave
 * identically.
 */
package app.webservice;

import androidx.core.util.Pair;

import com.calnelia.bataxi.domain.entities.Car;
import com.calnelia.bataxi.domain.entities.CheckoutPreferenceId;
import com.calnelia.bataxi.domain.entities.Driver;
import com.calnelia.bataxi.domain.entities.Passenger;
import com.calnelia.bataxi.domain.entities.Payment;
import com.calnelia.bataxi.domain.entities.PaymentCardVerify;
import com.calnelia.bataxi.domain.entities.Rating;
import com.calnelia.bataxi.domain.entities.TaxiBooking;
import com.calnelia.bataxi.domain.entities.TripEstimation;
import com.calnelia.bataxi.domain.values.Nothing;
import com.calnelia.bataxi.domain.webservice.WebServiceResponse;
import com.calnelia.bataxi.passenger.webservice.CheckNumberOfTripsResponse;
import com.calnelia.bataxi.passenger.webservice.NumberOfGuestTripsResponse;

import io.reactivex.functions.Function;

/**
 * Unwraps web service responses; caseIndex selects the expected payload.
 */
public final class WebServiceResponseMapper implements Function {
    /**
     * The number passed to each constructor selects the branch in apply; the names are only
     * labels, e.g. paymentExtractorAlt_ (6) takes the same branch as index 0.
     */
    public final static WebServiceResponseMapper
            checkoutPreferenceIdExtractor = new WebServiceResponseMapper(0),
            responseExtractor = new WebServiceResponseMapper(1),
            responseExtractorAlt = new WebServiceResponseMapper(2),
            nothingExtractor = new WebServiceResponseMapper(3),
            responseExtractorSecond = new WebServiceResponseMapper(4),
            loginNameExtractor = new WebServiceResponseMapper(5),
            paymentExtractorAlt_ = new WebServiceResponseMapper(6),
            passengerExtractor = new WebServiceResponseMapper(7),
            passengerExtractorAlt = new WebServiceResponseMapper(8),
            guestTripCountExtractor = new WebServiceResponseMapper(9),
            carExtractor = new WebServiceResponseMapper(10),
            driverExtractor = new WebServiceResponseMapper(11),
            canTakeTripExtractor = new WebServiceResponseMapper(12),
            paymentExtractor = new WebServiceResponseMapper(13),
            paymentExtractorAlt = new WebServiceResponseMapper(14),
            paymentCardVerifyExtractor = new WebServiceResponseMapper(15),
            ratingExtractor = new WebServiceResponseMapper(16),
            taxiBookingExtractor = new WebServiceResponseMapper(17),
            taxiBookingExtractorAlt = new WebServiceResponseMapper(18),
            tripEstimationExtractor = new WebServiceResponseMapper(19);

    /**
     * Never changes after construction, so one instance can be reused by any number of streams.
     */
    public final int caseIndex;

    public WebServiceResponseMapper(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object payload) {
        switch (caseIndex){
            // Generic type arguments are erased, so these casts only check that payload is a
            // WebServiceResponse; the type of response is checked later, where the caller uses it.
            case  0: case  6: return ((WebServiceResponse<CheckoutPreferenceId>) payload).response;
            case  1: case  2: case  4: return ((WebServiceResponse) payload).response;
            case  3: return Nothing.INSTANCE;
            // Takes the second element of the Pair; the first is never read.
            case  5: return ((Pair<?, String>) payload).second;
            case  7: case  8: return ((WebServiceResponse<Passenger>) payload).response;
            // Reads the count straight from the payload, which here is not wrapped in a
            // WebServiceResponse.
            case  9: return ((NumberOfGuestTripsResponse) payload).numberOfGuestTrips;
            case 10: return ((WebServiceResponse<Car>) payload).response;
            case 11: return ((WebServiceResponse<Driver>) payload).response;
            // Dereferences response, so a reply with a null response throws NullPointerException
            // here rather than returning false.
            case 12: return ((WebServiceResponse<CheckNumberOfTripsResponse>) payload).response.canTakeATrip;
            case 13: case 14: return ((WebServiceResponse<Payment>) payload).response;
            // Returns the payload itself; the cast only makes a payload of another type fail with
            // ClassCastException here.
            case 15: return (PaymentCardVerify) payload;
            case 16: return ((WebServiceResponse<Rating>) payload).response;
            case 17: case 18: return ((WebServiceResponse<TaxiBooking>) payload).response;
            // Index 19 and any index not listed above land here.
            default: return ((WebServiceResponse<TripEstimation>) payload).response;
        }
    }
}
