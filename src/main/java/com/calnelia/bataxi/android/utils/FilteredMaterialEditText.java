package com.calnelia.bataxi.android.utils;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.regex.Pattern;

public class FilteredMaterialEditText extends MaterialEditText {

    /**
     * Matches one character among backslash, single quote, percent, less-than, greater-than,
     * ampersand, slash and double quote.
     */
    public final Pattern filterPattern = Pattern.compile("[\\\\\'%<>&/\"]");

    /**
     * Create a new MaterialEditText for the given context.
     *
     * @param context the context of the application
     * @param attrs   the {@link MaterialEditText} attributes
     */
    public FilteredMaterialEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // setFilters replaces the whole filter array, so filters set from XML attributes are
        // dropped.
        this.setFilters(new InputFilter[]{getInputFilter()});
    }

    private InputFilter getInputFilter() {
        return new ForbiddenCharFilter(this);
    }

}
