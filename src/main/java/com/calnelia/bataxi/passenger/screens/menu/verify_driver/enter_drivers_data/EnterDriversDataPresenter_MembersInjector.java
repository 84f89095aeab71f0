package com.calnelia.bataxi.passenger.screens.menu.verify_driver.enter_drivers_data;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata

@DaggerGenerated
public final class EnterDriversDataPresenter_MembersInjector implements MembersInjector<EnterDriversDataPresenter> {

  /**
   * Leaves the instance unchanged; this injector sets no field.
   */
  @Override
  public void injectMembers(EnterDriversDataPresenter instance) {

  }
}
