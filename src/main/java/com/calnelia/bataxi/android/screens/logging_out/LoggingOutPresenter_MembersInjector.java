package com.calnelia.bataxi.android.screens.logging_out;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LoggingOutPresenter_MembersInjector implements MembersInjector<LoggingOutPresenter> {
}
