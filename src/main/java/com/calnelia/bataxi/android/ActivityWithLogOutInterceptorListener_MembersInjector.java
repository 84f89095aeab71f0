package com.calnelia.bataxi.android;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated members injector; regenerate it instead of editing by hand.
 */
@DaggerGenerated
@QualifierMetadata
public final class ActivityWithLogOutInterceptorListener_MembersInjector implements MembersInjector<ActivityWithLogOutInterceptorListener> {
}
