package com.calnelia.bataxi.passenger.screens.menu.trip_history.trip_history_list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger marker type. It declares no injection methods of its own.
 */
@DaggerGenerated
@QualifierMetadata
public final class TripHistoryPresenter_MembersInjector implements MembersInjector<TripHistoryPresenter>
{
}
