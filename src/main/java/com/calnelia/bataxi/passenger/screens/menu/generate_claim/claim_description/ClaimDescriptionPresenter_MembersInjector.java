/*
 * Fills the two @Inject fields of a ClaimDescriptionPresenter from providers passed to the
 * constructor. injectMembers asks each provider for a value at call time. It then writes
 * schedulers first and claimService second through static setters, which can also be called on
 * their own.
 */
package com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description;

import com.calnelia.bataxi.application.Schedulers;
import com.calnelia.bataxi.passenger.webservice.generate_claim.ClaimService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ClaimDescriptionPresenter_MembersInjector implements MembersInjector<ClaimDescriptionPresenter> {
  private final Provider<Schedulers> schedulersProvider;
  private final Provider<ClaimService> claimServiceProvider;

  public ClaimDescriptionPresenter_MembersInjector(Provider<Schedulers> schedulersProvider, Provider<ClaimService> claimServiceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.claimServiceProvider = claimServiceProvider;
  }

  /**
   * Provider.get runs on every injection, so whether instances are shared depends on how each
   * provider is scoped.
   */
  @Override
  public void injectMembers(ClaimDescriptionPresenter instance) {
    injectSchedulers(instance, schedulersProvider.get());
    injectClaimService(instance, claimServiceProvider.get());
  }

  /**
   * The annotation records which field this setter writes; the setter assigns the value without a
   * null check.
   */
  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description.ClaimDescriptionPresenter.schedulers")
  public static void injectSchedulers(ClaimDescriptionPresenter instance, Schedulers schedulers) {
    instance.schedulers = schedulers;
  }

  @InjectedFieldSignature("com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description.ClaimDescriptionPresenter.claimService")
  public static void injectClaimService(ClaimDescriptionPresenter instance, ClaimService claimService) {
    instance.claimService = claimService;
  }
}
