/*
 * Lets the presenter drive the camera scanner, read scanned QR text and toggle a camera-permission
 * notice.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr;

import io.reactivex.Observable;

public interface IScanQRView {

	void pauseScanning();

	Observable<String> getQrResults();

	void stopScanning();

	void startScanning();

	void showGrantPermissionMessage();

	void hideGrantPermissionMessage();

}
