/*
 * Dagger-generated field injector for ActivityWithLogOutInterceptorListener. It keeps one provider
 * per injected field. On each injectMembers call it asks each provider for a value and writes it
 * into the instance's wsInterceptor field, then its schedulers field. The static inject methods do
 * the single field writes, so generated components can also call them directly with values they
 * already hold. The target fields must therefore be reachable from this package.
 */
package com.calnelia.bataxi.android;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.application.WSInterceptor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ActivityWithLogOutInterceptorListener_MembersInjector implements MembersInjector<ActivityWithLogOutInterceptorListener> {
  private final Provider<WSInterceptor> wsInterceptorProvider;
  private final Provider<Schedulers> schedulersProvider;

  public ActivityWithLogOutInterceptorListener_MembersInjector(Provider<WSInterceptor> wsInterceptorProvider,
      Provider<Schedulers> schedulersProvider) {
    this.wsInterceptorProvider = wsInterceptorProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(ActivityWithLogOutInterceptorListener instance) {
    // Provider.get runs at every injection, so whether several activities share one interceptor
    // depends on how the provider's binding is scoped.
    injectWsInterceptor(instance, wsInterceptorProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.android.ActivityWithLogOutInterceptorListener.wsInterceptor")
  public static void injectWsInterceptor(ActivityWithLogOutInterceptorListener instance, WSInterceptor wsInterceptor) {
    instance.wsInterceptor = wsInterceptor;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.android.ActivityWithLogOutInterceptorListener.schedulers")
  public static void injectSchedulers(ActivityWithLogOutInterceptorListener instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
