/*
 * Text, gravity and per-side pixel margins for a header row; only text is required.
 */
package com.torbevik.ui.widget.celladapter.common

import android.view.Gravity
import androidx.annotation.Px

data class HeaderTextCellModel(val text: String,
                               val textGravity: Int = Gravity.START,
                               val marginStartPx: Int = 0,
                               val marginEndPx: Int = 0,
                               val marginTopPx: Int = 0,
                               val marginBottomPx: Int = 0) {
    /**
     * Spreads one margin to all four sides, so marginPx 16 gives start, end, top and bottom of 16.
     */
    constructor(text: String, textGravity: Int = Gravity.START, @Px marginPx: Int = 0)
            : this(text, textGravity, marginPx, marginPx, marginPx, marginPx)
}
