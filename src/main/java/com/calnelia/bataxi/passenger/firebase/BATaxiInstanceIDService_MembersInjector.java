package com.calnelia.bataxi.passenger.firebase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Declared as Dagger's members injector type for BATaxiInstanceIDService.
 */
@DaggerGenerated
@QualifierMetadata
public final class BATaxiInstanceIDService_MembersInjector
    implements MembersInjector<BATaxiInstanceIDService> {}
