/*
 * Dagger MembersInjector for FiltersPresenter. It keeps one Provider per @Inject field, and
 * injectMembers takes an instance from each provider and writes it straight into the presenter's
 * public field, sessionStore first and then schedulers. The static inject methods each perform one
 * field write and can be called on their own. The @InjectedFieldSignature strings name the field
 * that each one sets.
 */
package com.calnelia.bataxi.passenger.screens.home.filters;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class FiltersPresenter_MembersInjector implements MembersInjector<FiltersPresenter> {
  private final Provider<SessionStore> sessionStoreProvider;
  private final Provider<Schedulers> schedulersProvider;

  public FiltersPresenter_MembersInjector(Provider<SessionStore> sessionStoreProvider,
      Provider<Schedulers> schedulersProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(FiltersPresenter instance) {
    // get() is called on every injection, so whether two presenters share a SessionStore depends
    // on the provider's scope.
    injectSessionStore(instance, sessionStoreProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.filters.FiltersPresenter.sessionStore")
  public static void injectSessionStore(FiltersPresenter instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.home.filters.FiltersPresenter.schedulers")
  public static void injectSchedulers(FiltersPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
