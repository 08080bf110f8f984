package com.torbevik.ui.smart_checkup

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A custom span that only changes the typeface directly without touching the style.
 */
internal class InterExtraBoldSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    /**
     * Set in both measure and draw so line metrics match the drawn glyphs; the paint's style flags
     * are left as they are.
     */
    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }
}
