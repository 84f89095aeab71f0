/*
 * Dagger-generated field injector for LogOutPresenter. It holds one Provider for each @Inject
 * field. On each injectMembers call it takes a value from each provider and assigns it straight to
 * the presenter's public field, schedulers first and then logOutService. The static inject methods
 * let other generated code set one field at a time.
 */
package com.calnelia.bataxi.android.screens.log_out;

import com.calnelia.bataxi.android.utils.webservices.log_out.LogOutService;
import com.calnelia.bataxi.application.Schedulers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class LogOutPresenter_MembersInjector implements MembersInjector<LogOutPresenter> {
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<LogOutService> logOutServiceProvider;

  public LogOutPresenter_MembersInjector(Provider<Schedulers> schedulersProvider, Provider<LogOutService> logOutServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.logOutServiceProvider = logOutServiceProvider;
  }

  @Override
  public void injectMembers(LogOutPresenter instance) {
    // get() runs on every injection, so whether presenters share a Schedulers instance depends on
    // the scope of the provider's binding.
    injectSchedulers(instance, schedulersProvider.get());
    injectLogOutService(instance, logOutServiceProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field that this helper writes.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.android.screens.log_out.LogOutPresenter.schedulers")
  public static void injectSchedulers(LogOutPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.android.screens.log_out.LogOutPresenter.logOutService")
  public static void injectLogOutService(LogOutPresenter instance, LogOutService logOutService) {
    instance.logOutService = logOutService;
  }
}
