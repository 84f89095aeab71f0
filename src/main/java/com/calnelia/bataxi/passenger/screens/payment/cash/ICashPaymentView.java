/*
 * Declares what the cash payment presenter needs from its view: confirm and change-method click
 * streams and an amount setter.
 */
package com.calnelia.bataxi.passenger.screens.payment.cash;

import com.calnelia.bataxi.domain.values.Nothing;

import io.reactivex.Observable;

public interface ICashPaymentView {
    Observable<Nothing> confirmClicks();
    Observable<Nothing> changeMethodClicks();
    void setPaymentAmountValue(String amount);
}
