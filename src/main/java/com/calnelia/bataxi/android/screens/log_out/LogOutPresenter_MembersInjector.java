package com.calnelia.bataxi.android.screens.log_out;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class LogOutPresenter_MembersInjector implements MembersInjector<LogOutPresenter> {
}
