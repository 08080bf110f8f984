/*
 * Immutable data for one reminder preview row: hint and text, optional branded hint, separators,
 * top margin in pixels, edit-icon hiding and an optional icon.
 */
package com.torbevik.ui.ccm.reminders.cell

import androidx.annotation.DrawableRes

data class CcmReminderPreviewCellModel(
    val key: Any,
    val hint: String,
    val text: String,
    val isBrandedHint: Boolean = false,
    val topSeparator: Boolean = false,
    val bottomSeparator: Boolean = false,
    val marginTopPx: Int = 0,
    val hideEditIcon: Boolean = false,
    @DrawableRes val iconResId: Int? = null,
)
