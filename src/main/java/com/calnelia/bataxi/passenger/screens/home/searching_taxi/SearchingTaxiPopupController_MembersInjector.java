package com.calnelia.bataxi.passenger.screens.home.searching_taxi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for SearchingTaxiPopupController. It declares no methods of its own.
 */
@QualifierMetadata

@DaggerGenerated
public final class SearchingTaxiPopupController_MembersInjector
    implements MembersInjector<SearchingTaxiPopupController> {

}
