package com.calnelia.bataxi.passenger.screens.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class MapViewController_MembersInjector implements MembersInjector<MapViewController> {
  @Override
  public void injectMembers(MapViewController instance) {
  }
}
