package com.calnelia.bataxi.passenger.webservice;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class GuestUserLoginService_MembersInjector
        implements MembersInjector<GuestUserLoginService> {

}
