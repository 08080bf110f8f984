/*
 * Mutable holder for chosen temperature, length, weight and glucose units.
 */
package com.torbevik.domain.models

data class UserPreferences(
    var temperatureUnit: TemperatureUnit,
    var lengthUnit: LengthUnit,
    var weightUnit: WeightUnit,
    var bloodGlucoseUnit: ConcentrationUnit
)
