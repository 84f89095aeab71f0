package com.calnelia.bataxi.passenger.screens.home.searching_taxi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for SearchingTaxiPresenter. It declares no methods of its own.
 */
@QualifierMetadata

@DaggerGenerated
public final class SearchingTaxiPresenter_MembersInjector implements MembersInjector<SearchingTaxiPresenter> {
}
