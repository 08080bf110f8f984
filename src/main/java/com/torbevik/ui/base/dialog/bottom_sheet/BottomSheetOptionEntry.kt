/*
 * Describes one bottom-sheet option: a label string resource, a position slot, an optional icon, a
 * branding flag and optional analytics action names. Only text and position must be given.
 */
package com.torbevik.ui.base.dialog.bottom_sheet

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.torbevik.domain.generated.IAnalyticsActionNames

data class BottomSheetOptionEntry(
    @StringRes val text:Int,
    val position: BottomSheetOptionPosition,
    @DrawableRes val icon: Int? = null,
    val isBranded: Boolean = false,
    val analyticsActionNames: IAnalyticsActionNames? = null

) {
    /**
     * Three fixed slots are the only positions an option can take.
     */
    enum class BottomSheetOptionPosition {
        FIRST, SECOND, THIRD
    }
}
