/*
 * Presenter for the QR scan screen. It subscribes to the view's scanned text, asks for camera
 * permission on each render, and exposes car plate, driver and error subjects that the controller
 * observes. The permission source starts as a default and is replaced by the controller. The
 * service and schedulers arrive through injection into the public fields.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr;

import android.Manifest;

import androidx.annotation.NonNull;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.f_2;
import com.calnelia.bataxi.android.services.PermissionsController;
import com.calnelia.bataxi.application.Presenter;
import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.domain.entities.CarPlateValidity;
import com.calnelia.bataxi.domain.entities.DriverValidity;
import com.calnelia.bataxi.passenger.webservice.passenger.PassengerService;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import scanqr.callbacks.ScanQRPresenterConsumer;

import menu.claim_rx.RxFunctionSwitch;

/**
 * The presenter for the ScanQR screen.
 */
public final class ScanQRPresenter extends Presenter {

	//region **2.- Rx Properties**
	//region **2.1.- Observers**
	@NonNull public final PublishSubject<CarPlateValidity> carPlateValidities;
	@NonNull public final PublishSubject<DriverValidity> driverValidities;
	/**
	 * All three are PublishSubjects, so each emits only to subscribers already present when a
	 * value arrives.
	 */
	@NonNull public final PublishSubject<Integer> scanErrors;
	/**
	 * Requests the camera permission; the controller sets itself here
	 */
	@NonNull public PermissionsController permissionsController;
	/**
	 * When set, the camera is stopped as the view detaches
	 */
	public boolean cameraActive;
	/**
	 * Subscription to the latest permission request, kept so that the next render can end it.
	 */
	private Disposable permissionRequest;
	//endregion

	// Provided
	@Inject
	public PassengerService passengerService;

	// Provided
	@Inject
	public Schedulers schedulers;
	//endregion


	public ScanQRPresenter() {
		this.carPlateValidities = PublishSubject.create();
		this.driverValidities = PublishSubject.create();
		this.scanErrors = PublishSubject.create();
		this.cameraActive = false;
		// ScanQRController replaces this with itself while it is being constructed. Until then
		// every request answers not granted.
		this.permissionsController = RxFunctionSwitch.scanQrCapture;
	}

	@Override
	public final void detachView() {
		IScanQRView scanQRView = null;

		// With no view attached the camera call is skipped. The view is read before
		// super.detachView runs, which comes last.
		if (hasView()) {
			scanQRView = (IScanQRView) view;
			if (cameraActive) {
				scanQRView.stopScanning();
			}
		}

		withView(RxFunctionSwitch.scanQrCapture);
		super.detachView();
	}

	@Override
	public final void onViewReady(@NonNull Object view) {
		IScanQRView scanQRView = (IScanQRView) view;
		// The first consumer receives each scanned text and the second receives the stream's
		// error.
		addDisposables(new Disposable[]{
				scanQRView.getQrResults().subscribe(new ScanQRPresenterConsumer(this, 0), new ScanQRPresenterConsumer(this, 1))
		});
	}

	@Override
	public final void render(@NonNull Object view) {
		IScanQRView scanQRView = (IScanQRView) view;

		// Ending the previous request keeps only one permission subscription alive across repeated
		// renders. The new subscription is also registered with the shared disposables.
		if (permissionRequest != null) {
			permissionRequest.dispose();
		}
		permissionRequest = permissionsController.requestPermissions(new String[]{Manifest.permission.CAMERA})
				.subscribe(new f_2(this, scanQRView, 12));
		addDisposables(new Disposable[]{permissionRequest});
	}

}
