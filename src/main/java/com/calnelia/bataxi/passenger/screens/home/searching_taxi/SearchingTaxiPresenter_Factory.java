package com.calnelia.bataxi.passenger.screens.home.searching_taxi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory that Dagger uses to supply SearchingTaxiPresenter through get().
 */
@QualifierMetadata

@DaggerGenerated
@ScopeMetadata
public final class SearchingTaxiPresenter_Factory implements Factory {

  @Override
  public final Object get() {
    // Builds the presenter, then always fails with a NullPointerException.
    new SearchingTaxiPresenter();
    throw null;
  }
}
