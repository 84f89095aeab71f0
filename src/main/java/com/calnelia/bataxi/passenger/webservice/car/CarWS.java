package com.calnelia.bataxi.passenger.webservice.car;

/**
 * Declares no endpoints, so a Retrofit proxy of it can make no requests.
 */
public interface CarWS {

}
