// Stand-in for SectionParameters of io.github.luizgrp.sectionedrecyclerviewadapter (no registry serves
// the library): the layouts a section inflates for its header and for each of its item rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public final class SectionParameters {

    /** Layout of one item row; every section that has rows needs it. */
    @Nullable
    @LayoutRes
    public final Integer itemResourceId;

    /** Layout of the header row; a section without it has no header. */
    @Nullable
    @LayoutRes
    public final Integer headerResourceId;

    public SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static final class Builder {
        Integer itemResourceId;
        Integer headerResourceId;

        public Builder itemResourceId(@LayoutRes int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(@LayoutRes int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }
    }
}
