package com.calnelia.bataxi.android.screens.suggestions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SuggestionPresenter_MembersInjector implements MembersInjector<SuggestionPresenter> {}
