/*
 * Hosts the QR scan screen. It builds a ScanQRPresenter, hands itself to it as the permission
 * source, injects it and subscribes to the presenter's three result subjects. Each time a view is
 * needed it creates a fresh ScanQRView. Camera permission answers travel back to the presenter
 * through an AsyncSubject, which the platform's permission callback completes.
 */
package com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.calnelia.bataxi.android.services.PermissionsController;
import com.calnelia.bataxi.passenger.injection.Injector;
import com.calnelia.bataxi.passenger.screens.menu.verify_driver.VerifyDriverCarController;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.AsyncSubject;

import scanqr.callbacks.ScanQRResultConsumer;

public final class ScanQRController extends VerifyDriverCarController<ScanQRPresenter> implements PermissionsController {


	//region **3.- Constructors**
	public ScanQRController() {
		super();
		this.presenter = new ScanQRPresenter();
		// Runs after the presenter exists, so the controller can be set as its
		// permissionsController before injection runs and the subscriptions are made.
		injectPresenter();
	}
	//endregion



	//region **4.- Overridden methods**
	@Override
	public final void injectPresenter(){
		if(this.presenter != null){
			this.presenter.permissionsController = this;
			Injector.inject(this.presenter);
			bindEvents();
		}
	}

	@Override
	public final void bindEvents() {
		// Earlier subscriptions are dropped first, so calling bindEvents again never leaves two
		// consumers on the same subject.
		if (disposables != null && !disposables.isDisposed()) {
			disposables.dispose();
		}

		disposables = new CompositeDisposable(
				presenter.carPlateValidities.subscribe(new ScanQRResultConsumer(this, 0)),
				presenter.driverValidities.subscribe(new ScanQRResultConsumer(this, 1)),
				presenter.scanErrors.subscribe(new ScanQRResultConsumer(this, 2))
		);
	}

	@NonNull
	@Override
	public final View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
		loadErrorMessages();
		setToolbarTitle(ar.gob.buenosaires.bataxi.pasajero.R.string.scan_qr_toolbar_title);
		return new ScanQRView(inflater.getContext());
	}
	//endregion



	//region **6.- Permissions request methods**
	private static final int REQUEST_CAMERA_PERMISSION = 1;

	/**
	 * Pending answer to a camera request. It stays null until requestPermissions has to ask the
	 * system, and each such ask replaces it with a new subject.
	 */
	@Nullable public AsyncSubject<Boolean> permissionRequest = null;

	@Override
	public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// If the request code differs or the result array is empty, the pending subject is left
		// untouched and its subscribers keep waiting.
		if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0) {
			if (permissionRequest != null) {
				// 0 is PackageManager.PERMISSION_GRANTED. The onComplete call is needed because an
				// AsyncSubject hands out its last value only once it completes, and it also gives
				// that value to late subscribers.
				permissionRequest.onNext(grantResults[0] == 0);
				permissionRequest.onComplete();
			}
		}
	}

	@Override
	public final Observable requestPermissions(@NonNull String[] permissions) {
		// Only CAMERA is checked and requested, whatever the permissions argument holds. With no
		// activity attached the check is skipped and the system is asked directly.
		if (getActivity() != null && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			return Observable.just(true);
		}

		permissionRequest = AsyncSubject.create();
		requestPermissions(new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
		return permissionRequest;
	}
	//endregion

}
