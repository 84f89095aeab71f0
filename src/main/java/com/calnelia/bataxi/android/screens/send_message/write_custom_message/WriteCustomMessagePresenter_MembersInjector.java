package com.calnelia.bataxi.android.screens.send_message.write_custom_message;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class WriteCustomMessagePresenter_MembersInjector implements MembersInjector<WriteCustomMessagePresenter> {
}
