package com.calnelia.bataxi.passenger.screens.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata({
})
public final class HomeNavigator_MembersInjector implements MembersInjector<HomeNavigator> {
}
