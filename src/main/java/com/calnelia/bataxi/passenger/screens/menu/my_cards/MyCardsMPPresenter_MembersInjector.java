/*
 * Dagger members injector for MyCardsMPPresenter. It holds one Provider for each of the four
 * @Inject fields. injectMembers pulls a value from each Provider and writes it straight into the
 * matching public field through the static inject methods, which other generated code can also
 * call one field at a time.
 */
package com.calnelia.bataxi.passenger.screens.menu.my_cards;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.passenger.preferences.SessionStore;
import com.calnelia.bataxi.passenger.webservice.cards.CardsService;
import com.calnelia.bataxi.passenger.webservice.mercadopago.MercadopagoService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class MyCardsMPPresenter_MembersInjector implements MembersInjector<MyCardsMPPresenter> {
  /**
   * Providers are stored instead of instances, so each injectMembers call asks again. Whether that
   * returns a new or shared object depends on the binding's scope.
   */
  private final Provider<MercadopagoService> mercadopagoServiceProvider;
  private final Provider<CardsService> cardsServiceProvider;
  private final Provider<SessionStore> sessionStoreProvider;
  private final Provider<Schedulers> schedulersProvider;

  /**
   * Dagger supplies the four providers when it builds this injector; none are invoked until
   * injectMembers runs.
   */
  public MyCardsMPPresenter_MembersInjector(Provider<MercadopagoService> mercadopagoServiceProvider, Provider<CardsService> cardsServiceProvider, Provider<SessionStore> sessionStoreProvider, Provider<Schedulers> schedulersProvider) {
    this.mercadopagoServiceProvider = mercadopagoServiceProvider;
    this.cardsServiceProvider = cardsServiceProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(MyCardsMPPresenter instance) {
    // Each assignment is a plain field write with no cross-dependency, so their order has no
    // effect.
    injectMercadopagoService(instance, mercadopagoServiceProvider.get());
    injectCardsService(instance, cardsServiceProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes. Direct assignment
   * requires that field to stay non-private.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.my_cards.MyCardsMPPresenter.mercadopagoService")
  public static void injectMercadopagoService(MyCardsMPPresenter instance, MercadopagoService mercadopagoService) {
    instance.mercadopagoService = mercadopagoService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.my_cards.MyCardsMPPresenter.cardsService")
  public static void injectCardsService(MyCardsMPPresenter instance, CardsService cardsService) {
    instance.cardsService = cardsService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.my_cards.MyCardsMPPresenter.sessionStore")
  public static void injectSessionStore(MyCardsMPPresenter instance, SessionStore sessionStore) {
    instance.sessionStore = sessionStore;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.my_cards.MyCardsMPPresenter.schedulers")
  public static void injectSchedulers(MyCardsMPPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
