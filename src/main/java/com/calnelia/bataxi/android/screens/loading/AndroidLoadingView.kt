/*
 * Builds the taxi-search loading screen. It inflates a layout, finds the message text, the cancel
 * button and the taxi image, and moves the image with an endless animator. The animator starts in
 * the constructor, is cancelled on detach and is restarted on re-attach. A main-looper Handler
 * holds at most one pending LoadingTextRunnable, which restartTimeout replaces and posts with a
 * 10-second delay.
 */
package com.calnelia.bataxi.android.screens.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ar.gob.buenosaires.bataxi.pasajero.R
import com.calnelia.bataxi.domain.utils.DbC
import loading.LoadingAnimationUpdater
import loading.LoadingClickListener
import loading.LoadingTextRunnable

private typealias onCancelClickListener = () -> Unit

class AndroidLoadingView(context: Context) :
    ConstraintLayout(context),
    LoadingView {

    /**
     * Ordered from the 5-block radius up to 20 blocks, then a message with no radius.
     */
    val searchingMessages = listOf(
        R.string.searching_taxis_in_5_blocks,
        R.string.searching_taxis_in_10_blocks,
        R.string.searching_taxis_in_15_blocks,
        R.string.searching_taxis_in_20_blocks,
        R.string.searching_taxis
    )

    var messageIndex = 1
    val messageView: TextView
    val cancelButton: ImageView
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    var timeoutTask: LoadingTextRunnable? = null
    private val loadingAnimator: ValueAnimator

    companion object {
        const val DEFAULT_INDEX = 0
    }

    init {
        inflate(context, R.layout.loading_view, this)
        messageView = findViewById(R.id.loading_message)
        DbC.assertNotNull(messageView)
        cancelButton = findViewById(R.id.cancel_task)
        DbC.assertNotNull(cancelButton)

        val taxiImage = findViewById<ImageView>(R.id.taxi_iv)
        DbC.assertNotNull(taxiImage)
        val searchingTaxiAnimationLayout =
            findViewById<ConstraintLayout>(R.id.searching_taxi_animation_layout)
        DbC.assertNotNull(searchingTaxiAnimationLayout)
        searchingTaxiAnimationLayout.bringToFront()

        val animation = LoadingAnimation(taxiImage, context)
        val wm = animation.context.getSystemService(Context.WINDOW_SERVICE)
        val realMetrics = Point()
        val display = (wm as WindowManager).defaultDisplay
        display.getSize(realMetrics)
        // A third of the display width in pixels, e.g. 360f on a 1080-pixel display;
        // LoadingAnimationUpdater gets this value along with each frame.
        val width = realMetrics.x / 3.0f
        // Goes linearly from 0 to 2 every 7 seconds and restarts from 0 without end, so the value
        // grows by about 0.29 per second.
        loadingAnimator = ValueAnimator.ofFloat(0f, 2f).apply {
            duration = 7000
            repeatCount = Animation.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            startDelay = 0
            addUpdateListener(LoadingAnimationUpdater(animation, width))
        }
        loadingAnimator.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling on detach leaves the animator not started; the check skips a second start
        // while the constructor's start is still running.
        if (!loadingAnimator.isStarted) loadingAnimator.start()
    }

    override fun onDetachedFromWindow() {
        loadingAnimator.cancel()
        super.onDetachedFromWindow()
    }

    fun restartTimeout() {
        // Removing the earlier task first keeps a single pending post; otherwise each call would
        // add another delayed run.
        timeoutTask?.let { handler.removeCallbacks(it) }
        timeoutTask = LoadingTextRunnable(this, 0)
        handler.postDelayed(timeoutTask!!, 10000)
    }

    override fun showCancelButton() {
        cancelButton.visibility = View.VISIBLE
    }

    override fun setOnCancelClick(onClick: onCancelClickListener) {
        cancelButton.setOnClickListener(LoadingClickListener(onClick, 0))
    }

}
