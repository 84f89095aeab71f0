/*
 * Checked exception that TaxiRequestIntentToInfoAdapter throws when a required deep-link query
 * parameter is missing.
 */
package com.calnelia.bataxi.passenger.adapters;

public class DeepLinkBadRequestException extends Exception {
    public DeepLinkBadRequestException() {
        super("smh");
    }
}
