/*
 * Supplies three tutorial pages to a ViewPager, one layout each. Each page's root view serves as
 * its own key object, which is why isViewFromObject compares by identity and destroyItem casts the
 * key back to a View.
 */
package com.calnelia.bataxi.passenger.utils.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import ar.gob.buenosaires.bataxi.pasajero.R

class TutorialAdapter(@JvmField val context: Context) : PagerAdapter() {

    @JvmField
    val layoutIds = intArrayOf(
        R.layout.tutorial_first_page_view,
        R.layout.tutorial_second_page_view,
        R.layout.tutorial_third_page_view
    )

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val root = LayoutInflater
            .from(context)
            .inflate(layoutIds[position], container, false) as ViewGroup
        container.addView(root)
        return root
    }

    override fun getCount() = layoutIds.size

    override fun isViewFromObject(view: View, obj: Any) = (view === obj)

    override fun destroyItem(container: ViewGroup, position: Int, pageObject: Any) {
        container.removeView(pageObject as View)
    }
}
