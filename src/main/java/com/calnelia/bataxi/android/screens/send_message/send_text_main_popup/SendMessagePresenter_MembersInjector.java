/*
 * Dagger-generated injector that fills SendMessagePresenter's two public @Inject fields. It
 * captures providers for Schedulers and MessageService at construction. Each injectMembers call
 * takes a value from both, in that order, and assigns them through static helpers that other
 * generated code can also call one at a time.
 */
package com.calnelia.bataxi.android.screens.send_message.send_text_main_popup;

import com.calnelia.bataxi.android.utils.webservices.message.MessageService;
import com.calnelia.bataxi.application.Schedulers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SendMessagePresenter_MembersInjector implements MembersInjector<SendMessagePresenter> {
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<MessageService> messageServiceProvider;

  public SendMessagePresenter_MembersInjector(Provider<Schedulers> schedulersProvider, Provider<MessageService> messageServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.messageServiceProvider = messageServiceProvider;
  }

  @Override
  public void injectMembers(SendMessagePresenter instance) {
    // Provider.get runs on each injection, so each presenter gets whatever instance the binding's
    // scope yields.
    injectSchedulers(instance, schedulersProvider.get());
    injectMessageService(instance, messageServiceProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field that this helper writes.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.android.screens.send_message.send_text_main_popup.SendMessagePresenter.schedulers")
  public static void injectSchedulers(SendMessagePresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.android.screens.send_message.send_text_main_popup.SendMessagePresenter.messageService")
  public static void injectMessageService(SendMessagePresenter instance, MessageService messageService) {
    instance.messageService = messageService;
  }
}
