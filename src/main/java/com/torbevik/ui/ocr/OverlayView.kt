package com.torbevik.ui.ocr

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Transparent layer over the OCR camera preview; clear() wipes whatever was drawn on it.
 */
class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    fun clear() {
        invalidate()
    }
}
