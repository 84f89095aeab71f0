package com.calnelia.bataxi.android.screens.send_message.send_text_main_popup;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SendMessagePresenter_MembersInjector implements MembersInjector<SendMessagePresenter> {
}
