/*
 * Fills the three injected fields of a DalneRenPresenter from Dagger providers. The providers are
 * held from construction. Each injectMembers call takes one instance from each provider and writes
 * it through the matching static helper, which sets the public field directly. Whether a call
 * yields a fresh instance or a shared one depends on how each provider is bound.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.events.EventBus;
import com.calnelia.bataxi.passenger.webservice.rating.RatingService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class DalneRenPresenter_MembersInjector implements MembersInjector<DalneRenPresenter> {
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<RatingService> ratingServiceProvider;
  private final Provider<EventBus> eventBusProvider;

  public DalneRenPresenter_MembersInjector(Provider<Schedulers> schedulersProvider, Provider<RatingService> ratingServiceProvider, Provider<EventBus> eventBusProvider) {
    this.schedulersProvider = schedulersProvider;
    this.ratingServiceProvider = ratingServiceProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Sets schedulers, then the rating service, then the event bus. The presenter needs all three
   * before sendRating or onRatingSaved runs.
   */
  @Override
  public void injectMembers(DalneRenPresenter instance) {
    injectSchedulers(instance, schedulersProvider.get());
    injectRatingService(instance, ratingServiceProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * The annotation names the target field this setter writes. The static method can also be called
   * alone to set just that field.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate.DalneRenPresenter.schedulers")
  public static void injectSchedulers(DalneRenPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate.DalneRenPresenter.ratingService")
  public static void injectRatingService(DalneRenPresenter instance, RatingService ratingService) {
    instance.ratingService = ratingService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate.DalneRenPresenter.eventBus")
  public static void injectEventBus(DalneRenPresenter instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
