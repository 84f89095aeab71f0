package com.calnelia.bataxi.passenger.screens.menu.verify_driver.scan_qr;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
@DaggerGenerated
@QualifierMetadata({

})
public final class ScanQRPresenter_MembersInjector implements MembersInjector<ScanQRPresenter> {
  // Leaves the instance unchanged. No member is assigned here.
  @Override
  public void injectMembers(ScanQRPresenter instance) {

  }
}
