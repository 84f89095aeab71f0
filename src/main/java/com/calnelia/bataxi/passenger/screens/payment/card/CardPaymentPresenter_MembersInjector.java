package com.calnelia.bataxi.passenger.screens.payment.card;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CardPaymentPresenter_MembersInjector implements MembersInjector<CardPaymentPresenter> {

}
