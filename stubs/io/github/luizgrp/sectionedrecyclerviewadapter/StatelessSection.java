// Stand-in for StatelessSection of io.github.luizgrp.sectionedrecyclerviewadapter (no registry serves
// the library): one section of a SectionedRecyclerViewAdapter, an optional header row followed by
// getContentItemsTotal() item rows. Subclasses make and bind the view holders.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StatelessSection {

    public final SectionParameters parameters;

    public StatelessSection(SectionParameters parameters) {
        this.parameters = parameters;
    }

    public final boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    /** Rows this section takes in the adapter: the header (when it has one) plus its items. */
    public final int getSectionItemsTotal() {
        return (hasHeader() ? 1 : 0) + getContentItemsTotal();
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    /** position is the item's index inside this section, the header not counted. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
