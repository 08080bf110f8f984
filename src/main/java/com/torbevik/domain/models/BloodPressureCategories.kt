package com.torbevik.domain.models

import androidx.annotation.Keep

/***
 * [BloodPressureCategories] - Blood pressure categories.
 */
@Keep
data class BloodPressureCategories
(
    /**
     * [categories] - list of [BloodPressureCategory] categories.
     */
    val categories: List<BloodPressureCategory>? = null,

    /**
     * [reference] - text reference for categories details.
     */
    val reference: String? = null,

    /**
     * [ageNotice] - text alert to age notice.
     */
    val ageNotice: String? = null,

    /**
     * [checkMultipleMeasurementsDone] - flag for the multiple measurements check.
     */
    val checkMultipleMeasurementsDone: Boolean? = null

) {
    /***
     * [findCategory] - Function to get BloodPressureCategory object.
     * @param systolic - Float parameter for active systolic.
     * @param diastolic - Float parameter for active diastolic.
     * @return [BloodPressureCategory] object
     */
    fun findCategory(systolic: Float?, diastolic: Float?): BloodPressureCategory? {
        // A missing reading returns null without scanning. Otherwise the first category, in list
        // order, whose contains accepts both values wins, so overlaps resolve by position; null
        // categories or no match also return null.
        return if (systolic == null || diastolic == null) {
            null
        } else categories?.firstOrNull { it.contains(systolic, diastolic) }
    }
}
