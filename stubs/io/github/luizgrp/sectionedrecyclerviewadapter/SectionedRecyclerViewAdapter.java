// Stand-in for SectionedRecyclerViewAdapter of io.github.luizgrp.sectionedrecyclerviewadapter (no
// registry serves the library): a RecyclerView adapter that lays its sections one after another and
// maps every adapter position to a section and to a position inside it.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds the section owning an adapter position by summing each section's getSectionItemsTotal in
 * insertion order; a section's header, when it has one, takes its first position, and later
 * positions become item indexes from 0. View types are the section's block base plus 0 for a
 * header or 2 for an item, so the second section added has base 6 and its items are type 8. Unlike
 * the library, this stub builds no footer, loading, failed or empty rows.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    /** Each section gets its own block of view types, so holders of two sections never mix. */
    private static final int VIEW_TYPE_QTY = 6;

    private final LinkedHashMap<String, StatelessSection> sections = new LinkedHashMap<>();
    private final HashMap<String, Integer> sectionViewTypeNumbers = new HashMap<>();
    /** Not reset by removeAllSections, so a new section never reuses an old section's view types. */
    private int viewTypeCount = 0;

    public void addSection(String tag, StatelessSection section) {
        sections.put(tag, section);
        sectionViewTypeNumbers.put(tag, viewTypeCount);
        viewTypeCount += VIEW_TYPE_QTY;
    }

    public void removeAllSections() {
        sections.clear();
        sectionViewTypeNumbers.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Map.Entry<String, StatelessSection> entry : sections.entrySet()) {
            StatelessSection section = entry.getValue();
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int base = sectionViewTypeNumbers.get(entry.getKey());
                boolean header = section.hasHeader() && position == start;
                return base + (header ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM_LOADED);
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (Map.Entry<String, StatelessSection> entry : sections.entrySet()) {
            int base = sectionViewTypeNumbers.get(entry.getKey());
            if (viewType >= base && viewType < base + VIEW_TYPE_QTY) {
                StatelessSection section = entry.getValue();
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType - base == VIEW_TYPE_HEADER) {
                    View view = inflater.inflate(section.parameters.headerResourceId, parent, false);
                    return section.getHeaderViewHolder(view);
                }
                if (section.parameters.itemResourceId == null) {
                    throw new IllegalStateException("Section " + entry.getKey() + " has no item layout");
                }
                View view = inflater.inflate(section.parameters.itemResourceId, parent, false);
                return section.getItemViewHolder(view);
            }
        }
        throw new IllegalArgumentException("Invalid view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (StatelessSection section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int inSection = position - start;
                if (section.hasHeader()) {
                    if (inSection == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    inSection--;
                }
                section.onBindItemViewHolder(holder, inSection);
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
