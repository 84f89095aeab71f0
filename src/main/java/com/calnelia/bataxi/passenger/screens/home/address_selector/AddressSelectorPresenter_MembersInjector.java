package com.calnelia.bataxi.passenger.screens.home.address_selector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AddressSelectorPresenter_MembersInjector implements MembersInjector<AddressSelectorPresenter> {
  /**
   * Calling injectMembers changes nothing on the presenter; the body is empty.
   */
  @Override
  public void injectMembers(AddressSelectorPresenter instance) {
  }
}
