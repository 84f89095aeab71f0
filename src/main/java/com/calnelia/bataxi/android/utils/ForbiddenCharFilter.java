package com.calnelia.bataxi.android.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public final class ForbiddenCharFilter implements InputFilter {

    public final FilteredMaterialEditText editText;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern filterPattern = this.editText.filterPattern;
        // On the first forbidden character, drop the input, or strip every forbidden
        // character from it when more than one character is being inserted
        for (int i = start; i < end; i++) {
            if (filterPattern.matcher(String.valueOf(source.charAt(i))).matches()) {
                if (end > 1) {
                    return source.toString().replaceAll(String.valueOf(filterPattern), "");
                }
                return "";
            }
        }
        // null keeps the input as it is
        return null;
    }

    public ForbiddenCharFilter(FilteredMaterialEditText editText) {
        this.editText = editText;
    }
}
