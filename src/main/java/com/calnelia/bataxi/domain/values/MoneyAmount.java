/*
 * Comparable money value held as an integer count of cents; ordering, equality and hashing all use
 * that count, and toString prints it as units and cents.
 */
package com.calnelia.bataxi.domain.values;

import com.google.gson.annotations.Expose;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

/**
 * Monetary value stored as an integer. The monetary
 * currency unit is the one in whose smallest representation the
 * final value is compared.
 */
public final class MoneyAmount implements Comparable {
    public MoneyAmount() {
        this.amountInCents = 0;
    }

    @Expose
    private final int amountInCents;

    @Contract(pure = true)
    @Override
    public final int compareTo(@NotNull Object rightOperand) {
        // A non-MoneyAmount argument fails this cast with ClassCastException; equals checks the
        // type first, so it never reaches that failure.
        MoneyAmount rightMoney = (MoneyAmount) rightOperand;
        return Integer.compare(amountInCents, rightMoney.amountInCents);
    }

    @Contract(value = "null -> false", pure = true)
    @Override
    public final boolean equals(Object rightOperand) {
        return (rightOperand instanceof MoneyAmount)
                && (this.compareTo(rightOperand) == 0);
    }

    @Contract(pure = true)
    @Override
    public final int hashCode() {
        // The cent count itself is the hash, which agrees with equals comparing cents.
        return amountInCents;
    }

    @Contract(pure = true)
    @NotNull
    @Override
    public final String toString() {
        // Splits cents into whole units and a two-digit remainder joined by a comma: 1234 gives
        // "12,34" and 5 gives "0,05".
        return String.format("%d,%02d", amountInCents / 100, amountInCents % 100);
    }

}
