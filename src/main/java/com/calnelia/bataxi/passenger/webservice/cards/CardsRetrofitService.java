/*
 * Implements CardsService through Retrofit, building a CardsWS proxy on each call. Delete and add
 * each return the server's wrapped reply mapped through a shared extractor, and the two calls use
 * different extractors.
 */
package com.calnelia.bataxi.passenger.webservice.cards;

import androidx.annotation.NonNull;

import com.calnelia.bataxi.domain.values.CreditCard;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;

import app.webservice.WebServiceResponseMapper;

import retrofit2.Retrofit;

public class CardsRetrofitService implements CardsService{

    @NonNull
    public final Retrofit retrofit;
    public CardsRetrofitService( @NonNull Retrofit retrofit){
        this.retrofit = retrofit;
    }

    @Override
    public final Observable<Object> deleteCard(@NonNull String cardId) {
        // The card id is placed in the DELETE path, and responseExtractor unwraps the reply.
        return this.retrofit.create(CardsWS.class).deleteCard(cardId)
                .map(WebServiceResponseMapper.responseExtractor);
    }

    @Override
    public final Observable<Object> addCard(@NonNull CreditCard creditCard) {
        // The form fields are filled by position: cardNumber is sent as card_token, holderName as
        // payment_method_id and expiryYear as issuer_id.
        Observable observable = this.retrofit.create(CardsWS.class)
                .addCard(creditCard.cardNumber, creditCard.holderName, creditCard.expiryYear);
        // The raw Observable makes this an unchecked map; responseExtractorAlt, not
        // responseExtractor, unwraps the add reply.
        return new ObservableMap<>(observable, WebServiceResponseMapper.responseExtractorAlt);
    }


}
