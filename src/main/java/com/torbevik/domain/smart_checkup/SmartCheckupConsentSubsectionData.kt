/*
 * Pairs a subsection's title resource with its ordered content blocks.
 */
package com.torbevik.domain.smart_checkup

import androidx.annotation.StringRes

data class SmartCheckupConsentSubsectionData(
    @StringRes val titleRes: Int,
    val contentBlocks: List<SmartCheckupConsentContentBlock>
)
