/*
 * Wires a RecyclerView with a vertical LinearLayoutManager and a SectionedRecyclerViewAdapter, and
 * exposes touchBlocked for the owning view to toggle. While touchBlocked is true, the item touch
 * listener claims every touch on the list.
 */
package com.calnelia.bataxi.passenger.screens.menu.utils.select_trip;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

public class SelectTripRecycler {

    public final SectionedRecyclerViewAdapter adapter;

    /**
     * Toggled by SelectTripView: set in showLoading, cleared in showContent.
     */
    public boolean touchBlocked;

    public SelectTripRecycler(@NonNull final RecyclerView recyclerView, @NonNull final Context context) {
        touchBlocked = false;
        adapter = new SectionedRecyclerViewAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // intercepts every touch on the list while touchBlocked is set
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                return touchBlocked;
            }

            // Claimed events are delivered here and dropped, so while touches are blocked the list
            // neither scrolls nor passes taps to its rows.
            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
    }
}
