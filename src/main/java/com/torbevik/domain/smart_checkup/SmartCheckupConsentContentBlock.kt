package com.torbevik.domain.smart_checkup

import androidx.annotation.StringRes

/**
 * One block of a smart checkup consent subsection: a titled text, or a titled list of bullet
 * groups.
 */
sealed class SmartCheckupConsentContentBlock {

    data class TextBlock(
        @StringRes val titleRes: Int?,
        @StringRes val bodyRes: Int
    ) : SmartCheckupConsentContentBlock()

    data class BulletListBlock(
        @StringRes val titleRes: Int,
        val groups: List<BulletGroup>
    ) : SmartCheckupConsentContentBlock()
}
