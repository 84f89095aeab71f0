/*
 * Moves the loading view along a circle of the given radius, at angle value times π. Value 0.5
 * gives translation (0, radius) and rotation 0, while value 0 gives (radius, 0) and rotation -90.
 */
package loading

import android.animation.ValueAnimator
import com.calnelia.bataxi.android.screens.loading.LoadingAnimation
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class LoadingAnimationUpdater(
        private val loadingAnimation: LoadingAnimation,
        private val radius: Float
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        val angle = value * PI
        loadingAnimation.view.run {
            translationX = (radius * cos(angle)).toFloat()
            translationY = (radius * sin(angle)).toFloat()
            rotation = value * 180 - 90
        }
    }
}
