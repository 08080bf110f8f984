/*
 * Describes one blood pressure band and decides whether a systolic/diastolic reading falls in it,
 * combining per-range checks according to the evaluation type.
 */
package com.torbevik.domain.models

data class BloodPressureCategory(
    val title: String,
    val systolicRange: BloodPressureRange?,
    val diastolicRange: BloodPressureRange?,
    val evaluationType: String?,
    private val analyticsKey: String?,
    val color: String?,
    val warning: String?,
    val icon: String?,
    val guidelines: BloodPressureGuidelines?,
    val rank: Int?
) {
    // Falls back to the title when no analytics key is set
    fun getAnalyticsKey(): String {
        // An empty key also falls back to the title.
        return analyticsKey?.takeIf { it.isNotEmpty() } ?: title
    }

    fun contains(systolic: Float?, diastolic: Float?): Boolean {
        // A reading missing either value never matches any category.
        if (systolic == null || diastolic == null) {
            return false
        }

        // A null or unrecognised evaluation type matches nothing; with ANY, a reading matches if
        // only its systolic value is in range.
        return when (evaluationType) {
            EvaluationType.ALL.value -> checkSystolic(systolic) && checkDiastolic(diastolic)
            EvaluationType.ANY.value -> checkSystolic(systolic) || checkDiastolic(diastolic)
            else -> false
        }
    }

    private fun checkSystolic(systolicValue: Float): Boolean {
        // A missing range accepts any value, so under ANY a null range makes every complete
        // reading match.
        return systolicRange?.contains(systolicValue) ?: true
    }

    private fun checkDiastolic(diastolicValue: Float): Boolean {
        return diastolicRange?.contains(diastolicValue) ?: true
    }
}
