/*
 * Immutable pair of two nullable values that Gson can serialise, equal when both elements match
 * under Objects.equals.
 */
package com.calnelia.bataxi.domain.collections;

import com.google.gson.annotations.Expose;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public final class Pair<A, B> {

    @Expose
    @Nullable
    public final A first;

    @Expose
    @Nullable
    public final B second;

    public Pair(@Nullable A first, @Nullable B second) {
        this.first = first;
        this.second = second;
    }

    @SuppressWarnings("unused")
    public Pair() {
        this.first = null;
        this.second = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair))
            return false;

        Pair other = (Pair) obj;
        return Objects.equals(first , other.first)
                && Objects.equals(second, other.second);
    }

    @Override
    public final int hashCode() {
        int firstHash = first != null ? first.hashCode() : 0;
        int secondHash = second != null ? second.hashCode() : 0;
        // XOR makes swapped pairs collide and gives 0 for pairs of equal elements: Pair(1, 2) and
        // Pair(2, 1) both hash to 1 ^ 2 = 3, and Pair(1, 1) hashes to 0. Equal pairs still hash
        // alike.
        return firstHash ^ secondHash;
    }

    @Override
    public final String toString() {
        // Null elements print as "null", so Pair(1, null) renders "(1, null)".
        String firstString = first != null ? first.toString() : "null";
        String secondString = second != null ? second.toString() : "null";
        return "(" + firstString + ", " + secondString + ")";
    }
}
