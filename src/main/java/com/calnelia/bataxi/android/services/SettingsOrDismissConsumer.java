/*
 * An RxJava Consumer whose branch, fixed at construction, decides what happens when a value
 * arrives. The value itself is ignored. Branch 0 treats the payload as a CompositeDisposable: it
 * closes the pop-up, opens the system location settings and clears those disposables. Any other
 * branch expects the controller to be a MapViewController and the payload a Notification. It
 * closes the pop-up and marks that notification as read through the controller's notifications
 * service.
 */
package com.calnelia.bataxi.android.services;

import android.content.Intent;

import com.calnelia.bataxi.android.utils.simple_popup.SimplePopUpPresenter;
import com.calnelia.bataxi.domain.entities.Entity;
import com.calnelia.bataxi.domain.entities.Notification;
import com.calnelia.bataxi.passenger.screens.home.MapViewController;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import app.home.handlers.LogConsumer;

public final class SettingsOrDismissConsumer implements Consumer {
  public final int branch;
  public final PermissionController controller;
  public final SimplePopUpPresenter popUp;
  public final Object payload;

  @Override
  public void accept(Object v) {
    switch (branch) {
      case 0:
        {
          // Open the system location settings
          CompositeDisposable disposables = (CompositeDisposable) payload;
          popUp.detachView();
          controller.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
          // clear disposes the current subscriptions but leaves the composite usable for later
          // additions.
          disposables.clear();
          return;
        }

      default:
        {
          // For any nonzero branch, passing another controller type or payload type fails here
          // with ClassCastException.
          MapViewController mapController = (MapViewController) controller;
          Entity notification = (Notification) payload;
          popUp.detachView();
          int id = notification.id;
          Observable observable = mapController.notificationsService.markNotificationAsRead(id)
              .subscribeOn(mapController.schedulers.computation())
              .observeOn(mapController.schedulers.io());
          // Results and errors only go to the LogConsumer handlers. A failed mark-as-read does not
          // reach the user.
          LambdaObserver observer = new LambdaObserver<>(LogConsumer.ON_NEXT, LogConsumer.ON_ERROR, Functions.EMPTY_ACTION, Functions.emptyConsumer());
          observable.subscribe(observer);
          // Adding the observer to the map controller's composite lets the request be cancelled
          // together with that controller's other subscriptions.
          mapController.disposables.add(observer);
          return;
        }
    }
  }

  public SettingsOrDismissConsumer(
      final PermissionController controller,
      final SimplePopUpPresenter popUp,
      final Object payload,
      final int branch) {
    this.branch = branch;
    this.controller = controller;
    this.popUp = popUp;
    this.payload = payload;
  }
}
