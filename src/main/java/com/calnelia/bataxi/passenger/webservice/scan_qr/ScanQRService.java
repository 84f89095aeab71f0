package com.calnelia.bataxi.passenger.webservice.scan_qr;

import com.calnelia.bataxi.passenger.webservice.car.CarService;
import com.calnelia.bataxi.passenger.webservice.driver.DriverService;

/**
 * The lookups a scanned taxi QR leads to: its "Dominio" parameter is a license plate for the car
 * lookup, its "Persona" parameter a document number for the driver lookup.
 */
public interface ScanQRService extends CarService, DriverService {
}
