/*
 * Dagger-generated injector for WriteCustomMessagePresenter. It stores providers for Schedulers
 * and MessageService. On every injectMembers call it takes one value from each and writes it
 * straight into the presenter's public @Inject fields, schedulers before messageService.
 */
package com.calnelia.bataxi.android.screens.send_message.write_custom_message;

import com.calnelia.bataxi.android.utils.webservices.message.MessageService;
import com.calnelia.bataxi.application.Schedulers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class WriteCustomMessagePresenter_MembersInjector implements MembersInjector<WriteCustomMessagePresenter> {
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<MessageService> messageServiceProvider;

  public WriteCustomMessagePresenter_MembersInjector(Provider<Schedulers> schedulersProvider, Provider<MessageService> messageServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.messageServiceProvider = messageServiceProvider;
  }

  @Override
  public void injectMembers(WriteCustomMessagePresenter instance) {
    // If the first provider throws, messageService stays unset, because injection stops at the
    // exception.
    injectSchedulers(instance, schedulersProvider.get());
    injectMessageService(instance, messageServiceProvider.get());
  }

  /**
   * The static helpers let a single field be set without a full injector instance.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.android.screens.send_message.write_custom_message.WriteCustomMessagePresenter.schedulers")
  public static void injectSchedulers(WriteCustomMessagePresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.android.screens.send_message.write_custom_message.WriteCustomMessagePresenter.messageService")
  public static void injectMessageService(WriteCustomMessagePresenter instance, MessageService messageService) {
    instance.messageService = messageService;
  }
}
