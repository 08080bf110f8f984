/*
 * Holds one consent section: an analytics tag, title and icon resources, its subsections, and its
 * footer blocks.
 */
package com.torbevik.domain.smart_checkup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * When no footer blocks are passed, the footer is an empty list.
 */
data class SmartCheckupConsentSectionData(
    val analyticsType: String,
    @StringRes val titleRes: Int,
    @DrawableRes val iconResId: Int,
    val subsections: List<SmartCheckupConsentSubsectionData>,
    val footerContentBlocks: List<SmartCheckupConsentContentBlock> = emptyList()
)
