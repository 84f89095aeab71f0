/*
 * Dagger-generated members injector that fills the injectable fields of an ActivityWithSavedToken.
 * The constructor keeps one provider per field. injectMembers asks each provider for a value and
 * passes it to the matching public static setter, in the order interceptor, schedulers, session
 * store.
 */
package com.calnelia.bataxi.passenger;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.application.WSInterceptor;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ActivityWithSavedToken_MembersInjector implements MembersInjector<ActivityWithSavedToken> {
  private final Provider<WSInterceptor> wsInterceptorProvider;
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<SessionStore> sessionStoreProvider;

  public ActivityWithSavedToken_MembersInjector(Provider<WSInterceptor> wsInterceptorProvider,
      Provider<Schedulers> schedulersProvider,
      Provider<SessionStore> sessionStoreProvider) {
    this.wsInterceptorProvider = wsInterceptorProvider;
    this.schedulersProvider = schedulersProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  /**
   * Providers are queried only here, at injection time, so one injector can serve many instances.
   * If a provider throws, the fields set before it stay assigned and the rest stay unset.
   */
  @Override
  public void injectMembers(ActivityWithSavedToken instance) {
    injectWsInterceptor(instance, wsInterceptorProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
  }

  /**
   * ActivityWithSavedToken does not declare wsInterceptor or schedulers, so these setters write
   * fields inherited from ActivityWithInterceptor. The annotation records the fully qualified
   * field each setter assigns.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.ActivityWithSavedToken.wsInterceptor")
  public static void injectWsInterceptor(ActivityWithSavedToken instance, WSInterceptor wsInterceptor) {
    instance.wsInterceptor = wsInterceptor;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.ActivityWithSavedToken.schedulers")
  public static void injectSchedulers(ActivityWithSavedToken instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.ActivityWithSavedToken.sessionStore")
  public static void injectSessionStore(ActivityWithSavedToken instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }
}
