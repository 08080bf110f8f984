package com.torbevik.domain.smart_checkup

import androidx.annotation.StringRes

/**
 * A group of bullets, with an optional intro line above them (null gives no intro).
 */
data class BulletGroup(
    @StringRes val introRes: Int?,
    val bulletResIds: List<Int>
)
