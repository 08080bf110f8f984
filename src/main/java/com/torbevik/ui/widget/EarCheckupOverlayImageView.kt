/*
 * Image view that switches once, after a delay, to the ear-detected drawable.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.torbevik.R

class EarCheckupOverlayImageView : AppCompatImageView {
    private var wasDetected = false
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {

    }

    /**
     * Only the first call schedules the swap; later calls return at once, whatever their delay.
     * Exceptions from setting the image are swallowed, which leaves the previous image in place.
     */
    fun setDetected(delay: Long) {
        if (wasDetected) return
        wasDetected = true

        postDelayed({
            try {
                setImageResource(R.drawable.ic_ear_detected)
            } catch (ignored: Exception) {}
        }, delay)
    }
}
