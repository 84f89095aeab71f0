/*
 * Contract for removing a saved card by id and adding a card from a CreditCard value.
 */
package com.calnelia.bataxi.passenger.webservice.cards;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.values.CreditCard;

import io.reactivex.Observable;

public interface CardsService {
    Observable<Object> deleteCard(@NonNull String creditCardId);

    Observable<Object> addCard(@NonNull CreditCard creditCard);

}
