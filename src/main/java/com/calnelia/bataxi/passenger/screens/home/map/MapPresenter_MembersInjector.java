package com.calnelia.bataxi.passenger.screens.home.map;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
 
}
