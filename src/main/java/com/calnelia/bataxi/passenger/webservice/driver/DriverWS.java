package com.calnelia.bataxi.passenger.webservice.driver;

/**
 * Declares no endpoints, so a Retrofit proxy of it can make no requests.
 */
public interface DriverWS {

}
