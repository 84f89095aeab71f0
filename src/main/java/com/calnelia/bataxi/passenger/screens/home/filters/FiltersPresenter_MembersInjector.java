package com.calnelia.bataxi.passenger.screens.home.filters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FiltersPresenter_MembersInjector implements MembersInjector<FiltersPresenter> {
 
}
