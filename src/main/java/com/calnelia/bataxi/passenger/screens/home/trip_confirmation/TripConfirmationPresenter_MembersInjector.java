package com.calnelia.bataxi.passenger.screens.home.trip_confirmation;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class TripConfirmationPresenter_MembersInjector implements MembersInjector<TripConfirmationPresenter> {
}
