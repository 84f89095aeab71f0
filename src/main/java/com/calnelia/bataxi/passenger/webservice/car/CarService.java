package com.calnelia.bataxi.passenger.webservice.car;

/**
 * Declares no operations. Implementers carry no contract beyond the type.
 */
public interface CarService {

}
