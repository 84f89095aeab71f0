package com.calnelia.bataxi.passenger.webservice.driver;

/**
 * DriverService declares no methods, so this class adds no behaviour.
 */
public final class DriverRetrofitService implements DriverService{

}
