package com.calnelia.bataxi.passenger.webservice.car;

/**
 * CarService declares no methods, so this class adds no behaviour.
 */
public class CarRetrofitService implements CarService {

}
