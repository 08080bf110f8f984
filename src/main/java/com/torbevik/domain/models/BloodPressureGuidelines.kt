/*
 * Groups a category's advice for single and repeated measurements, with a two-measurement notice
 * flag and colour.
 */
package com.torbevik.domain.models

data class BloodPressureGuidelines(
    val oneMeasurement: List<BloodPressureGuideline>?,
    val manyMeasurements: List<BloodPressureGuideline>?,
    val showTwoMeasurementsRequired: Boolean?,
    val twoMeasurementsRequiredColor: String?
)
