package com.calnelia.bataxi.passenger.webservice.scan_qr;

/**
 * Declares no methods, so an implementing class has nothing to provide.
 */
public interface ScanQRService {
}
