/*
 * Per-side pixel margins for a separator, all 0 by default; the single-value constructor sets all
 * four sides.
 */
package com.torbevik.ui.widget.celladapter.common

import androidx.annotation.Px

data class SeparatorCellModel(
        @Px val marginStartPx: Int = 0,
        @Px val marginEndPx: Int = 0,
        @Px val marginTopPx: Int = 0,
        @Px val marginBottomPx: Int = 0
) {
    constructor(@Px marginPx: Int = 0) : this(marginPx, marginPx, marginPx, marginPx)
}
