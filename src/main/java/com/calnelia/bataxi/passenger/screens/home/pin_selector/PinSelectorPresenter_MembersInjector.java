/*
 * Fills PinSelectorPresenter's eventBus and schedulers fields from providers, event bus first.
 * Both must be set before onViewReady, because that method subscribes to eventBus and uses
 * schedulers. The static methods each assign one field, for callers that inject them separately.
 */
package com.calnelia.bataxi.passenger.screens.home.pin_selector;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.events.EventBus;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata

@DaggerGenerated
public final class PinSelectorPresenter_MembersInjector implements MembersInjector<PinSelectorPresenter> {
  /**
   * Providers are queried on each injectMembers call rather than once in the constructor.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Schedulers> schedulersProvider;

  public PinSelectorPresenter_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<Schedulers> schedulersProvider) {
    this.eventBusProvider = eventBusProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(PinSelectorPresenter instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.pin_selector.PinSelectorPresenter.eventBus")
  public static void injectEventBus(PinSelectorPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.pin_selector.PinSelectorPresenter.schedulers")
  public static void injectSchedulers(PinSelectorPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
