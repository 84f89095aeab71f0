package com.calnelia.bataxi.passenger.webservice.driver;

/**
 * Declares no operations. Implementers carry no contract beyond the type.
 */
public interface DriverService {

}
