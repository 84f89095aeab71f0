package com.calnelia.bataxi.domain.values;

import org.jetbrains.annotations.Nullable;

/**
 * Represents a payment made using a credit card
 */
public class CardPayment {

    /**
     * Any non-CardPayment, including null, is unequal; comparing two CardPayments throws.
     */
    @Override
    public final boolean equals(@Nullable Object rightOperand) {
        // Comparison between payments is not implemented
        if (rightOperand instanceof CardPayment) {
            throw new NullPointerException();
        }
        return false;
    }
    /**
     * Always throws, so instances cannot be used as hash keys.
     */
    @Override
    public final int hashCode() {
        throw new NullPointerException();
    }
}
