package com.calnelia.bataxi.passenger;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ActivityWithSavedToken_MembersInjector implements MembersInjector<ActivityWithSavedToken> {

}
