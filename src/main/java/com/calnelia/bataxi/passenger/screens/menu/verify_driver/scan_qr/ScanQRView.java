/*
 * Camera QR scanner screen built from the scan_qr_view layout. ZXingScannerView calls handleResult
 * with each decode, and the text is pushed into a PublishSubject that the presenter reads through
 * getQrResults. Start, pause and stop are forwarded to the scanner, and an indefinite snackbar
 * asks the user for camera permission.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.Result;
import com.calnelia.bataxi.domain.utils.DbC;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class ScanQRView extends ConstraintLayout implements IScanQRView, ZXingScannerView.ResultHandler {


	//region **1.- Properties**

	//region **1.2.- RX properties**
	//region **1.2.1.- Observers**
	@NonNull public PublishSubject<String> scannedResults;
	//endregion
	//endregion

	//region **1.1.- View properties**
	@NonNull public final ZXingScannerView scannerView;
	@Nullable public Snackbar permissionSnackbar;

	//endregion

	//endregion


	//region **2.- Rx Properties**
	//region **2.1.- Rx Observers**

	@Override
	public Observable<String> getQrResults() {
		return scannedResults;
	}

	//endregion
	//endregion


	//region **3.- Constructor**
	public ScanQRView(@NonNull Context context) {
		super(context);
		// Created first, so getQrResults never returns null, even before the layout is inflated.
		scannedResults = PublishSubject.create();
		setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		));
		setBackgroundColor(ContextCompat.getColor(context, R.color.white));

		// Initialize
		inflate(context, R.layout.scan_qr_view, this);

		// Views
		View scanView = findViewById(R.id.qr_scanner);
		// The qr_scanner view is checked for presence before it is cast.
		DbC.assertNotNull(scanView);
		scannerView = (ZXingScannerView) scanView;
	}
	//endregion


	//region **4.- Methods**
	//region **4.1.- Public methods**
	@Override
	public void handleResult(Result result) {
		// Text scanned while no one is subscribed is dropped, because a PublishSubject keeps no
		// values.
		scannedResults.onNext(result.getText());
	}

	/**
	 * Shows the Grant Permission Snack bar message
	 */
	@Override
	public void showGrantPermissionMessage() {
		// Each call builds a new snackbar and replaces the stored one. LENGTH_INDEFINITE keeps it
		// on screen until it is dismissed.
		permissionSnackbar = Snackbar
				.make(this, getContext().getString(R.string.grant_camera_permission), Snackbar.LENGTH_INDEFINITE);

		permissionSnackbar.show();
	}

	/**
	 * Hides the Grant Permission Snack bar message
	 */
	@Override
	public void hideGrantPermissionMessage() {
		// Does nothing when no snackbar was built or when it is already hidden.
		if (permissionSnackbar != null && permissionSnackbar.isShown()) {
			permissionSnackbar.dismiss();
		}
	}

	@Override
	public void startScanning() {
		// The handler is set before the camera starts, so the very first decode already reaches
		// handleResult.
		scannerView.setResultHandler(this);
		scannerView.startCamera();
	}

	@Override
	public void pauseScanning() {
		// Hands this view back to the scanner as its handler through resumeCameraPreview.
		scannerView.resumeCameraPreview(this);
	}

	@Override
	public void stopScanning() {
		scannerView.stopCamera();
	}
	//endregion

	//endregion

}
