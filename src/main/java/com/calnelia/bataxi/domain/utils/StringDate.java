/*
 * Wraps a date label string as a value whose equality and hash both follow the string, so equal
 * labels match in maps and sets; the field is exposed to Gson.
 */
package com.calnelia.bataxi.domain.utils;

import com.google.gson.annotations.Expose;

import org.jetbrains.annotations.NotNull;

public final class StringDate {
    @NotNull
    @Expose
    private final String dateAsString;

    public StringDate(@NotNull String dateAsString) {
        this.dateAsString = dateAsString;
    }

    @NotNull
    public String getDateAsString() {
        return dateAsString;
    }

    @Override
    public boolean equals(Object rightOperand) {
        return rightOperand != null &&
                rightOperand instanceof StringDate &&
                dateAsString.equals(((StringDate) rightOperand).dateAsString);

    }

    @Override
    public int hashCode() {
        return dateAsString.hashCode();
    }
}
