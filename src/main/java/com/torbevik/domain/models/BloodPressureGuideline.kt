package com.torbevik.domain.models

/**
 * One guideline line of a blood pressure category; title is a text key, shown through the
 * localized strings.
 */
data class BloodPressureGuideline(
    val title: String
)
