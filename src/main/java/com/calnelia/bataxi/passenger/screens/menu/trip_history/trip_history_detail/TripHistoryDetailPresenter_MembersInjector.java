package com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Generated member injector for the presenter. injectMembers leaves the instance unchanged.
 */
@DaggerGenerated
@QualifierMetadata
public final class TripHistoryDetailPresenter_MembersInjector implements MembersInjector<TripHistoryDetailPresenter> {
  @Override
  public void injectMembers(TripHistoryDetailPresenter instance) {
  }
}
