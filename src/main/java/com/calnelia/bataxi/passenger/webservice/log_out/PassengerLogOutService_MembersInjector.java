package com.calnelia.bataxi.passenger.webservice.log_out;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Has no body. PassengerLogOutService fills its fields by calling Injector.inject in its
 * constructor.
 */
@DaggerGenerated
@QualifierMetadata
public final class PassengerLogOutService_MembersInjector implements MembersInjector<PassengerLogOutService> {


}
