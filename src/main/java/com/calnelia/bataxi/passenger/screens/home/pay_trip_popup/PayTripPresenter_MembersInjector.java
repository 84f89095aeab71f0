package com.calnelia.bataxi.passenger.screens.home.pay_trip_popup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for PayTripPresenter. It declares no methods of its own.
 */
@QualifierMetadata

@DaggerGenerated
public final class PayTripPresenter_MembersInjector implements MembersInjector<PayTripPresenter> {
}
