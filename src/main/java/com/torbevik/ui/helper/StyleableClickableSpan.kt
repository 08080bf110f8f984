package com.torbevik.ui.helper

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Helper span allowing to use hyperlinks with text colors
 */
abstract class StyleableClickableSpan(val color: Int, val underline: Boolean = true) :
    ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline
    }
}
