package com.calnelia.bataxi.passenger.screens.home.pin_selector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for PinSelectorPresenter. It declares no methods of its own.
 */
@QualifierMetadata

@DaggerGenerated
public final class PinSelectorPresenter_MembersInjector implements MembersInjector<PinSelectorPresenter> {
}
