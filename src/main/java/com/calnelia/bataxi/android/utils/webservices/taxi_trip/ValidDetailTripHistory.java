/*
 * Declares a public class with no fields or methods beyond the implicit no-argument constructor.
 */
package com.calnelia.bataxi.android.utils.webservices.taxi_trip;

public class ValidDetailTripHistory {
}
