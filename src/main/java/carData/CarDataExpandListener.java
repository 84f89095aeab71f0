/*
 * Drives a panel's expand or collapse animation frame by frame: each animated integer becomes the
 * panel's layout height, and the arrow is turned in proportion to how far that height is from the
 * expanded height. The same listener serves both directions, with kind choosing whether the panel
 * is also hidden when the animation reaches zero height.
 */
package carData;

import android.animation.ValueAnimator;
import android.view.View;

import com.calnelia.bataxi.passenger.screens.menu.utils.car_data.CarDataView;

public final class CarDataExpandListener implements ValueAnimator.AnimatorUpdateListener {

    // 0 only resizes the panel, any other value also hides it once its height reaches 0
    public final int kind;
    public final View panel;
    public final View arrow;
    public final int expandedHeight;

    public CarDataExpandListener(View panel, View arrow, int expandedHeight, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.arrow = arrow;
        this.expandedHeight = expandedHeight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0:
                View view = this.panel;
                View view2 = this.arrow;
                int i = this.expandedHeight;
                int i2 = CarDataView.INITIAL_STATE;
                int intValue = (Integer) valueAnimator.getAnimatedValue();
                view.getLayoutParams().height = intValue;
                view.requestLayout();
                // Rotation is height divided by expandedHeight times -180 degrees, so with
                // expandedHeight 400 a value of 200 turns the arrow to -90 and a value of 400 to
                // -180.
                view2.setRotation(((float) intValue / ((float) i)) * -180.0f);
                return;
            default:
                view = this.panel;
                view2 = this.arrow;
                i = this.expandedHeight;
                i2 = CarDataView.INITIAL_STATE;
                intValue = (Integer) valueAnimator.getAnimatedValue();
                // At exactly 0 the panel is set to GONE (8) instead of being resized, so its last
                // height and the arrow rotation stay as set by the previous frame.
                if (intValue == 0) {
                    view.setVisibility(8);
                } else {
                    view.getLayoutParams().height = intValue;
                    view.requestLayout();
                    view2.setRotation(((float) intValue / ((float) i)) * -180.0f);
                }
        }
    }
}
