/*
 * Dagger members injector for RedirectOnRequestCode. That class has no injected fields, so
 * injectMembers leaves the instance unchanged.
 */
package com.calnelia.bataxi.passenger.screens.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class RedirectOnRequestCode_MembersInjector implements MembersInjector<RedirectOnRequestCode> {
  @Override
  public void injectMembers(RedirectOnRequestCode instance) {
  }
}
