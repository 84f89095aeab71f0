/*
 * A bottom-anchored white card that toggle() slides by animating its bottom margin by a fraction
 * of its height that the subclass chooses. It reports the visible height plus the edge margin
 * through the emitter. The swipe listener reads the expanded and animating flags and toggles only
 * while no animation is running.
 */
package com.calnelia.bataxi.android.utils.swipeable_view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ar.gob.buenosaires.bataxi.pasajero.R;

import com.fenmetix.callejero.ui.EmitterDispatcher;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public abstract class CardPanelView extends CardView implements SwipeableView {
    public static final int DEFAULT_STATE = 0;
    public final int edgeMargin;
    public boolean expanded = false;
    public boolean animating = false;
    @Nullable
    public ObservableEmitter<Integer> emitter;

    public CardPanelView(@NonNull Context context) {
        super(context, null);

        // Eight dp, which is 16 px at density 2.0; it must be set before setupPanel copies it into
        // the margins.
        edgeMargin = (int) (8 * getContext().getResources().getDisplayMetrics().density);

        setupPanel();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At density 2.0 a new height of 600 px is reported as 616.
        notifyHeightChanged(h);
    }

    private int getNewHeight() {
        int newHeight;

        // toggle() calls this before the flag flips, so it predicts the height after the slide: a
        // height of 600 with a percentage of 0.25 gives 450 when not expanded.
        if (expanded) {
            newHeight = getHeight();
        } else {
            newHeight = (int) (getHeight() * (1.0 - getHeightPercentage()));
        }

        return newHeight;
    }

    public void notifyHeightChanged(int height) {
        if (emitter != null) {
            emitter.onNext(height + edgeMargin);
        }
    }

    public final Observable<Integer> heightChanges() {
        return Observable.create(new EmitterDispatcher(this, 12)).cast(Integer.class);
    }

    public abstract double getHeightPercentage();

    public final void toggle() {
        animating = true;

        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();

        int margin;

        // From a margin of 16, a height of 600 and a percentage of 0.25, a non-expanded panel
        // animates to -134, which pushes the card partly below the bottom edge.
        if (expanded) {
            margin = (int) (marginLayoutParams.bottomMargin + (getHeight() * getHeightPercentage()));
        } else {
            margin = (int) (marginLayoutParams.bottomMargin - (getHeight() * getHeightPercentage()));
        }

        ValueAnimator anim = ValueAnimator.ofInt(marginLayoutParams.bottomMargin, margin);
        anim.addUpdateListener(new MarginAnimationListener(this, marginLayoutParams));
        anim.addListener(new AnimationEndListener() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // Flipped only when the 400 ms animation ends; swipes are refused until then.
                expanded = !expanded;
                animating = false;
            }
        });
        anim.setDuration(400);
        anim.start();
        notifyHeightChanged(getNewHeight());
    }

    public void setupPanel() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        params.gravity = Gravity.BOTTOM;

        params.bottomMargin = edgeMargin;
        params.leftMargin = edgeMargin;
        params.rightMargin = edgeMargin;

        setLayoutParams(params);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        // isExpanded runs here during construction, so the swipe listener is attached only if it
        // returns true at that point.
        if (isExpanded()) {
            setOnTouchListener(new CardPanelSwipeListener(this, getContext()));
        }
    }

}
