package com.calnelia.bataxi.passenger.screens.menu.generate_claim.claim_description;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ClaimDescriptionPresenter_MembersInjector
    implements MembersInjector<ClaimDescriptionPresenter> {
}
