/*
 * Turns a deep-link Intent into a TaxiRequestInfo by reading thirteen query parameters from the
 * intent's data URI. toTaxiRequestInfo first checks that every parameter is present. It then
 * parses them into a TripEstimation and two Addresses, origin and destination, and combines those
 * three. Any failure inside, such as a missing parameter, a null URI or a bad number, is rethrown
 * unchanged through sneakyThrow, so the method declares no checked exception.
 */
package com.calnelia.bataxi.passenger.adapters;

import android.content.Intent;
import android.net.Uri;

import com.calnelia.bataxi.domain.entities.Address;
import com.calnelia.bataxi.domain.entities.TaxiRequestInfo;
import com.calnelia.bataxi.domain.entities.TripEstimation;

public class TaxiRequestIntentToInfoAdapter {

    /**
     * Callers can get DeepLinkBadRequestException although it isn't declared; Java lets a catch
     * clause name a checked exception only if the try block can throw it, so callers have to catch
     * Exception or Throwable and test the type.
     */
    public final TaxiRequestInfo toTaxiRequestInfo(Intent intent) {
        try {
            // If the intent carries no data URI, uri is null and the next call throws
            // NullPointerException, which the catch below rethrows as is.
            Uri uri = intent.getData();

            // Only presence is checked here: a parameter given as estimation_distance_in_meters=
            // is an empty string, passes, and then fails in parseInt with NumberFormatException.
            if (uri.getQueryParameter("estimation_distance_in_meters") == null ||
                    uri.getQueryParameter("estimation_duration_in_seconds") == null ||
                    uri.getQueryParameter("estimation_coordinates_hash") == null ||
                    uri.getQueryParameter("estimation_maximum_rate") == null ||
                    uri.getQueryParameter("estimation_minimum_rate") == null ||
                    uri.getQueryParameter("from_address_is_from_caba") == null ||
                    uri.getQueryParameter("from_address_latitude") == null ||
                    uri.getQueryParameter("from_address_longitude") == null ||
                    uri.getQueryParameter("from_address_text") == null ||
                    uri.getQueryParameter("to_address_is_from_caba") == null ||
                    uri.getQueryParameter("to_address_latitude") == null ||
                    uri.getQueryParameter("to_address_longitude") == null ||
                    uri.getQueryParameter("to_address_text") == null) {
                throw new DeepLinkBadRequestException();
            }

            // The constructor takes the minimum rate before the maximum rate; distance and
            // duration must be whole numbers, so 1500 parses while 1500.5 throws
            // NumberFormatException.
            TripEstimation tripEstimation = new TripEstimation(
                    Integer.parseInt(uri.getQueryParameter("estimation_distance_in_meters")),
                    Integer.parseInt(uri.getQueryParameter("estimation_duration_in_seconds")),
                    Float.parseFloat(uri.getQueryParameter("estimation_minimum_rate")),
                    Float.parseFloat(uri.getQueryParameter("estimation_maximum_rate")),
                    uri.getQueryParameter("estimation_coordinates_hash")
            );

            // Boolean.parseBoolean yields true only for "true" in any letter case, so
            // is_from_caba=1 or =yes gives false rather than an error; coordinates such as
            // -34.6037 parse as doubles.
            Address fromAddress = new Address(
                    uri.getQueryParameter("from_address_text"),
                    Double.parseDouble(uri.getQueryParameter("from_address_latitude")),
                    Double.parseDouble(uri.getQueryParameter("from_address_longitude")),
                    Boolean.parseBoolean(uri.getQueryParameter("from_address_is_from_caba"))
            );

            Address toAddress = new Address(
                    uri.getQueryParameter("to_address_text"),
                    Double.parseDouble(uri.getQueryParameter("to_address_latitude")),
                    Double.parseDouble(uri.getQueryParameter("to_address_longitude")),
                    Boolean.parseBoolean(uri.getQueryParameter("to_address_is_from_caba"))
            );

            return new TaxiRequestInfo(
                    fromAddress,
                    toAddress,
                    tripEstimation
            );
        } catch (Throwable throwable) {
            // Rethrows the caught object itself, so callers see the original type, for instance
            // NumberFormatException, with no wrapper; the throw keyword only satisfies the
            // compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so no
        // ClassCastException occurs and the original throwable propagates.
        throw (T) throwable;
    }
}
