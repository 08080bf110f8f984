/*
 * A Scroller that makes each startScroll animation longer or shorter by a factor that can be set,
 * leaving start and distance as they are.
 */
package com.torbevik.ui.widget.tips

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * Scroller whose scroll durations are multiplied by a factor (see [setScrollDurationFactor]).
 */
class ScrollerCustomDuration(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {

    private var scrollFactor = 1.0

    fun setScrollDurationFactor(scrollFactor: Double) {
        this.scrollFactor = scrollFactor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // A factor of 2.0 turns a 250 ms scroll into 500 ms; the product is truncated toward zero.
        super.startScroll(startX, startY, dx, dy, (duration * scrollFactor).toInt())
    }
}
