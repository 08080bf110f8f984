/*
 * Shows a round checkup dot whose background reflects a position quality or a selected state, with
 * its number text hidden while selected. setDotParams stores both values, and notifyChanges
 * applies them: it picks the background first, then stashes or restores the text. Every
 * constructor sets isNoneQualityVisible before init, so the first background already honours it.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.device.PositionQualityEnum
import com.torbevik.ui.helper.dimensToPx

class DotView : AppCompatTextView {
    private var quality: PositionQualityEnum = PositionQualityEnum.NONE
    private var isActiveDot: Boolean = false

    /**
     * Text saved while the dot is active and put back when it becomes inactive.
     */
    private var lastText = ""

    // If set to false - don't show any image for PositionQualityEnum.NONE
    // Otherwise - checkup_dot_q_none
    var isNoneQualityVisible: Boolean = false

    /**
     * Shows the NONE image by default, and the XML constructors always show it.
     */
    constructor(context: Context, isNoneQualityVisible: Boolean = true) : super(context) {
        this.isNoneQualityVisible = isNoneQualityVisible
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isNoneQualityVisible = true
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isNoneQualityVisible = true
        init()
    }

    private fun init() {
        // TextView.setWidth fixes both the minimum and the maximum width, so minWidth later reads
        // this size.
        width = dimensToPx(context, R.dimen.checkup_dot_size)
        height = dimensToPx(context, R.dimen.checkup_dot_size)
        setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.checkup_dot_text_size))
        gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL
        setPadding(0, 0, 0, 0)
        setDotParams(PositionQualityEnum.NONE, false)
    }

    fun updateSize(coeff: Float) {
        // Scales from the current minimum size, which the previous call set: 40 px with coeff 1.5
        // gives 60 px, and a second call with 1.5 gives 90 px.
        width = (minWidth.toFloat() * coeff).toInt()
        height = (minHeight.toFloat() * coeff).toInt()
        requestLayout()
    }

    fun setDotParams(quality: PositionQualityEnum, isActive: Boolean) {
        this.quality = quality
        isActiveDot = isActive
        notifyChanges()
    }

    private fun notifyChanges() {
        val dotBackground: Drawable?
        if (isActiveDot) {
            dotBackground = ContextCompat.getDrawable(context, R.drawable.checkup_dot_selected)
        } else {
            when (quality) {
                PositionQualityEnum.NONE -> dotBackground = if (isNoneQualityVisible)
                    ContextCompat.getDrawable(context, R.drawable.checkup_dot_q_none)
                else
                    null
                PositionQualityEnum.LOW -> dotBackground = ContextCompat.getDrawable(context, R.drawable.checkup_dot_q_low)
                PositionQualityEnum.HIGH -> dotBackground = ContextCompat.getDrawable(context, R.drawable.checkup_dot_q_high)
            }
        }
        background = dotBackground

        if (isActiveDot) {
            // For example, a dot showing "3" becomes active, so "3" is saved and cleared. When the
            // dot is inactive again with empty text, "3" returns and the store is emptied. Text
            // set while the dot is inactive is left alone.
            if (text.isNotEmpty()) lastText = text.toString()
            text = ""
        } else {
            if (text.isEmpty() && lastText.isNotEmpty()) {
                text = lastText
                lastText = ""
            }
        }
    }
}
