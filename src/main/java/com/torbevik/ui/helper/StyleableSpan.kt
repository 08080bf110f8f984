package com.torbevik.ui.helper

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Helper span allowing to style across string
 */
class StyleableSpan(val color: Int, val underline: Boolean = true) :
    CharacterStyle() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = underline
    }
}
