/*
 * Interface for location update sources, holding an empty nested Options class.
 */
package com.calnelia.bataxi.android.services;

public interface LocationUpdatesProvider {

    //
    // Options
    //

    class Options {}

}
