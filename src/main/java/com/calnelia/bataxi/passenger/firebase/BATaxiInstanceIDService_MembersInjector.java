/*
 * Dagger members injector for BATaxiInstanceIDService: it holds a provider of
 * NotificationsTokenUpdateService and, on injectMembers, assigns the provided value to the
 * service's public notificationsTokenUpdateService field. The field is set here rather than in a
 * constructor, so it stays null until injectMembers or injectNotificationsTokenUpdateService runs.
 */
package com.calnelia.bataxi.passenger.firebase;

import com.calnelia.bataxi.android.utils.webservices.token_update.NotificationsTokenUpdateService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BATaxiInstanceIDService_MembersInjector
    implements MembersInjector<BATaxiInstanceIDService> {
  private final Provider<NotificationsTokenUpdateService> notificationsTokenUpdateServiceProvider;

  public BATaxiInstanceIDService_MembersInjector(
      Provider<NotificationsTokenUpdateService> notificationsTokenUpdateServiceProvider) {
    this.notificationsTokenUpdateServiceProvider = notificationsTokenUpdateServiceProvider;
  }

  @Override
  public void injectMembers(BATaxiInstanceIDService instance) {
    // Calls provider.get() on every injection; whether repeated calls return one shared service
    // depends on how that binding is scoped.
    injectNotificationsTokenUpdateService(instance, notificationsTokenUpdateServiceProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.firebase.BATaxiInstanceIDService.notificationsTokenUpdateService")
  public static void injectNotificationsTokenUpdateService(BATaxiInstanceIDService instance,
      NotificationsTokenUpdateService notificationsTokenUpdateService) {
    // Plain field assignment, so the target field has to stay non-private and non-final.
    instance.notificationsTokenUpdateService = notificationsTokenUpdateService;
  }
}
