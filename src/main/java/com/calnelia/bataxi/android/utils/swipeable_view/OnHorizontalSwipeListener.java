/*
 * Horizontal counterpart of OnVerticalSwipeListener; its inner GestureListener screens flings by
 * horizontal distance and speed.
 */
package com.calnelia.bataxi.android.utils.swipeable_view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnHorizontalSwipeListener implements View.OnTouchListener, HorizontalSwipeGesture {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        throw null;
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDown(MotionEvent e) {
            // Returning true on the down event makes the detector keep following the gesture so
            // that a fling can be reported.
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffX = e2.getX() - e1.getX();

                // A fling counts only if it travels more than 10 px horizontally and faster than
                // 10 px/s; a 6 px flick is ignored.
                if (Math.abs(diffX) > 10.0F && Math.abs(velocityX) > 10.0F) {
                    if (diffX > 0) {
                        throw null;
                    } else {
                        throw null;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }
}
