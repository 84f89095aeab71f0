/*
 * Tells onChanged whether the pager has settled on targetPage: onPageSelected records a match, and
 * each scroll state change passes true only when idle there.
 */
package com.calnelia.bataxi.passenger.utils.tutorial

import androidx.viewpager.widget.ViewPager

class TutorialPageChangeListener(
        @JvmField val targetPage: Int,
        @JvmField val onChanged: (Boolean) -> Unit
    ) : ViewPager.OnPageChangeListener {

    @JvmField
    var atTargetPage = false

    override fun onPageScrollStateChanged(state: Int) {
        onChanged(state == ViewPager.SCROLL_STATE_IDLE && atTargetPage)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        atTargetPage =  position == targetPage
    }
}
