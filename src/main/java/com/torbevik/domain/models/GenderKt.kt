@file:JvmName("GenderKt")

package com.torbevik.domain.models

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

// ==================== Utils ====================

/**
 * Returns localized string representation of a gender.
 *
 * @return gender string based on the current locale.
 */
fun Gender.toLocalizedDisplayString(): String =
    when (this) {
        // Text depends on the current locale, so never use it for server values or comparisons.
        Gender.MALE -> getTytoString(R.string.KEY_MALE_SHORTCUT)
        Gender.FEMALE -> getTytoString(R.string.KEY_FEMALE_SHORTCUT)
        Gender.OTHER -> getTytoString(R.string.KEY_OTHER_SHORTCUT)
    }

/**
 * Returns gender code for server API interactions.
 *
 * @return gender code ('M', 'F', 'O')
 */
fun Gender.toServerValue(): String =
    when (this) {
        // These codes must stay in step with String.toGender so each value round-trips; unknown
        // codes parse to null.
        Gender.MALE -> "M"
        Gender.FEMALE -> "F"
        Gender.OTHER -> "O"
    }

/**
 * Parses gender from server/database value (single letter code).
 *
 * @return Gender enum, or null if invalid
 */
fun String.toGender(): Gender? =
    when (this) {
        "M" -> Gender.MALE
        "F" -> Gender.FEMALE
        "O" -> Gender.OTHER
        else -> null
    }

/**
 * Converts nullable String to Gender with fallback to MALE.
 */
fun String?.toGenderWithDefault(): Gender = this?.toGender() ?: Gender.MALE

/**
 * Returns Gender as lowercase string for analytics and tracking.
 *
 * @return gender as lowercase string: "male", "female", "other"
 */
fun Gender.toAnalyticsResult(): String =
    when (this) {
        // Fixed lowercase names, independent of the locale and of the server codes.
        Gender.MALE -> "male"
        Gender.FEMALE -> "female"
        Gender.OTHER -> "other"
    }
