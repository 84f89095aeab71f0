/*
 * Dagger-generated injector for LoggingOutPresenter with a single dependency: each injectMembers
 * call asks the provider for a LogOutService and writes it into the presenter's public
 * logOutService field through the static helper.
 */
package com.calnelia.bataxi.android.screens.logging_out;

import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class LoggingOutPresenter_MembersInjector implements MembersInjector<LoggingOutPresenter> {
  private final Provider<LogOutService> logOutServiceProvider;

  public LoggingOutPresenter_MembersInjector(Provider<LogOutService> logOutServiceProvider) {
    this.logOutServiceProvider = logOutServiceProvider;
  }

  @Override
  public void injectMembers(LoggingOutPresenter instance) {
    // The helper assigns the field directly, so logOutService must stay non-private in
    // LoggingOutPresenter.
    injectLogOutService(instance, logOutServiceProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.android.screens.logging_out.LoggingOutPresenter.logOutService")
  public static void injectLogOutService(LoggingOutPresenter instance, LogOutService logOutService) {
    instance.logOutService = logOutService;
  }
}
