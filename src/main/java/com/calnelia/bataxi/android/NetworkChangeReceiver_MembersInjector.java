package com.calnelia.bataxi.android;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger-generated members injector for NetworkChangeReceiver; regenerate it instead of editing by
 * hand.
 */
@DaggerGenerated
@QualifierMetadata
public final class NetworkChangeReceiver_MembersInjector implements MembersInjector<NetworkChangeReceiver> {
}
