package com.calnelia.bataxi.passenger.screens.home.trip_completed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TripCompletedPresenter_MembersInjector implements MembersInjector<TripCompletedPresenter> {
}
