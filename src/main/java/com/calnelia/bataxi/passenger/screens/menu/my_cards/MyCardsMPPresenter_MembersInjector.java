package com.calnelia.bataxi.passenger.screens.menu.my_cards;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger marker for MyCardsMPPresenter. Its fields are filled through Injector.inject.
 */
@DaggerGenerated
@QualifierMetadata
public final class MyCardsMPPresenter_MembersInjector implements MembersInjector<MyCardsMPPresenter> {
}
