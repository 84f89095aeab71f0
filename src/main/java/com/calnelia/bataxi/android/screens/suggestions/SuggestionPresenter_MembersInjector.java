/*
 * Dagger-generated injector that fills SuggestionPresenter's two @Inject fields from providers.
 * injectMembers asks each provider for a value on every call, service first and then schedulers.
 * The static methods set a single field directly, for tests or manual wiring. A presenter must
 * pass through this injector, or have both fields set by hand, before sendSuggestion runs, since
 * that method uses both.
 */
package com.calnelia.bataxi.android.screens.suggestions;

import com.calnelia.bataxi.android.utils.webservices.suggestion.SuggestionService;
import com.calnelia.bataxi.application.Schedulers;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SuggestionPresenter_MembersInjector implements MembersInjector<SuggestionPresenter> {
  private final Provider<SuggestionService> suggestionServiceProvider;
  private final Provider<Schedulers> schedulersProvider;

  public SuggestionPresenter_MembersInjector(Provider<SuggestionService> suggestionServiceProvider, Provider<Schedulers> schedulersProvider) {
    this.suggestionServiceProvider = suggestionServiceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public void injectMembers(SuggestionPresenter instance) {
    // Each call calls get() on the provider again, so what a presenter receives depends on the
    // provider's scoping.
    injectSuggestionService(instance, suggestionServiceProvider.get());
    injectSchedulers(instance, schedulersProvider.get());
  }

  @InjectedFieldSignature("com.calnelia.bataxi.android.screens.suggestions.SuggestionPresenter.suggestionService")
  public static void injectSuggestionService(SuggestionPresenter instance, SuggestionService suggestionService) {
    instance.suggestionService = suggestionService;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.android.screens.suggestions.SuggestionPresenter.schedulers")
  public static void injectSchedulers(SuggestionPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
