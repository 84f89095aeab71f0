package com.calnelia.bataxi.passenger.screens.menu.utils.select_trip;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * MembersInjector for SelectTripPresenter. Its injectMembers body leaves the instance unchanged.
 */
@DaggerGenerated
@QualifierMetadata
public final class SelectTripPresenter_MembersInjector implements
                MembersInjector<SelectTripPresenter> {

        @Override
        public void injectMembers(SelectTripPresenter instance) {
        }

}
