package com.torbevik.ui.service_selection.service_option

import androidx.annotation.DrawableRes

/**
 * A null or empty subtitle or availability hides that row in the cell.
 */
data class TytoServiceOption(
    val serviceLineId: Int?,
    val serviceLineName: String,
    val serviceOptionType: TytoServiceOptionType,
    val title: String,
    val subtitle: String?,
    @DrawableRes val iconRes: Int,
    // Used to describe the iconRes in screen readers for visually impaired
    val iconContentDescription: String? = null,
    val availability: String? = null
)
