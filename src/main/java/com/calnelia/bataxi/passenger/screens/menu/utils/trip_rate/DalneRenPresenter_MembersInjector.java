package com.calnelia.bataxi.passenger.screens.menu.utils.trip_rate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class DalneRenPresenter_MembersInjector implements MembersInjector<DalneRenPresenter> {
}
