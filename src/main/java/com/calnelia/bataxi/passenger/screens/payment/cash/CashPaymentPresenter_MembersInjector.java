package com.calnelia.bataxi.passenger.screens.payment.cash;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CashPaymentPresenter_MembersInjector implements MembersInjector<CashPaymentPresenter> {}
