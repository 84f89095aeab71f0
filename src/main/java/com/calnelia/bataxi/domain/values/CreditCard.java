/*
 * Immutable card details; two cards are equal only when number, expiry year and holder name all
 * match, and a null or non-card argument is unequal.
 */
package com.calnelia.bataxi.domain.values;

import org.jetbrains.annotations.NotNull;

/**
 * Credit card additional details
 */
public class CreditCard {

    public CreditCard(@NotNull String cardNumber, int expiryYear, @NotNull String holderName){
        this.cardNumber = cardNumber;
        this.expiryYear = expiryYear;
        this.holderName = holderName;
    }

    @NotNull
    public final String cardNumber;

    public final int expiryYear;

    @NotNull
    public final String holderName;

    @Override
    public final boolean equals(Object rightOperand) {
        if (!(rightOperand instanceof CreditCard))
            return false;
        CreditCard credit = (CreditCard) rightOperand;
        return (cardNumber.equals(credit.cardNumber)
                && expiryYear == credit.expiryYear
                && holderName.equals(credit.holderName)
        );
    }
    @Override
    public final int hashCode() {
        // Hashing only the card number agrees with equals, since equal cards always share a
        // number; cards that differ only in year or holder collide.
        return cardNumber.hashCode();
    }
}
