package com.calnelia.bataxi.passenger.screens.home.taxi_arrived;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class TaxiArrivedPresenter_MembersInjector implements MembersInjector<TaxiArrivedPresenter> {

  @Override
  public void injectMembers(TaxiArrivedPresenter instance) {
  }
}
