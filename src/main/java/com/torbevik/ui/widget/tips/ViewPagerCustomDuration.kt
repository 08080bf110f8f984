/*
 * Extends ViewPager so the duration of its page scroll animation can be changed. Each constructor
 * swaps the pager's internal scroller for a ScrollerCustomDuration built on the pager's own
 * interpolator. setScrollDurationFactor then forwards a factor to that scroller.
 */
package com.torbevik.ui.widget.tips

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager

class ViewPagerCustomDuration : ViewPager {
    private var mScroller: ScrollerCustomDuration? = null

    constructor(context: Context) : super(context) {
        postInitViewPager()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        postInitViewPager()
    }

    // Replaces the pager's private scroller by reflection; on failure the default scroller stays
    private fun postInitViewPager() {
        try {
            val scroller = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true
            // The static field is read with a null receiver, so the new scroller keeps the pager's
            // own easing.
            val interpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true

            mScroller = ScrollerCustomDuration(
                context,
                interpolator[null] as Interpolator
            )
            scroller[this] = mScroller
        } catch (e: Exception) {
        }
    }




    /*
     * Set the factor by which the duration will change
     */
    fun setScrollDurationFactor(scrollFactor: Double) {
        // Does nothing when mScroller is null, which is how it stays if the reflection fails
        // before the scroller is built.
        mScroller?.setScrollDurationFactor(scrollFactor)
    }
}
