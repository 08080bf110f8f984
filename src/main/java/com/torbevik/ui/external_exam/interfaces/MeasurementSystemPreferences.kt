/*
 * Exposes the units for displaying temperature, blood glucose concentration and weight, each as a
 * read-only property.
 */
package com.torbevik.ui.external_exam.interfaces

import com.torbevik.domain.models.ConcentrationUnit
import com.torbevik.domain.models.TemperatureUnit
import com.torbevik.domain.models.WeightUnit

interface MeasurementSystemPreferences {
    val temperatureUnit: TemperatureUnit
    val bloodGlucoseUnit: ConcentrationUnit
    val weightUnit: WeightUnit
}
