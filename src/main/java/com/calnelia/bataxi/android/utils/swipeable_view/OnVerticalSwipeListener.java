/*
 * Feeds touch events to a GestureDetector whose inner listener turns vertical flings into toggles
 * of the panel held by the enclosing CardPanelSwipeListener, skipping any fling while that panel
 * is animating.
 */
package com.calnelia.bataxi.android.utils.swipeable_view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class OnVerticalSwipeListener implements View.OnTouchListener, VerticalSwipeGesture {
    @NonNull
    public final GestureDetector gestureDetector;

    public OnVerticalSwipeListener(@NonNull Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDown(MotionEvent e) {
            // Claiming the down event keeps the rest of the gesture coming to this listener, which
            // onFling needs.
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();

                // A fling needs more than 10 px of vertical travel and more than 10 px/s of
                // vertical speed; y grows downward, so diffY > 0 means a downward fling.
                if (Math.abs(diffY) > 10.0F && Math.abs(velocityY) > 10.0F) {
                    if (diffY > 0) {
                        // Casts this listener to CardPanelSwipeListener; a downward fling toggles
                        // only a non-expanded panel, and an upward fling only an expanded one.
                        if (!((CardPanelSwipeListener) OnVerticalSwipeListener.this).panel.expanded &&
                                !((CardPanelSwipeListener) OnVerticalSwipeListener.this).panel.animating) {
                            ((CardPanelSwipeListener) OnVerticalSwipeListener.this).panel.toggle();
                        }
                    } else {
                        if (((CardPanelSwipeListener) OnVerticalSwipeListener.this).panel.expanded &&
                                !((CardPanelSwipeListener) OnVerticalSwipeListener.this).panel.animating) {
                            ((CardPanelSwipeListener) OnVerticalSwipeListener.this).panel.toggle();
                        }
                    }
                    // Reported as consumed even when no toggle happened.
                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }
}
