/*
 * Holds upper-case strings for measurement settings: four keys ending in _MEASUREMENT_SYSTEM, and
 * value strings for temperature, for imperial or metric units, and for mass or molar
 * concentration.
 */
package com.torbevik.domain

object Units {
    const val cLengthMeasurementSystem = "LENGTH_MEASUREMENT_SYSTEM"
    const val cWeightMeasurementSystem = "WEIGHT_MEASUREMENT_SYSTEM"
    const val cGlucoseMeasurementSystem = "GLUCOSE_MEASUREMENT_SYSTEM"
    const val cTemperatureMeasurementSystem = "TEMPERATURE_MEASUREMENT_SYSTEM"
    const val cTemperatureResultCelsius = "CELSIUS"
    const val cTemperatureResultFahrenheit = "FAHRENHEIT"
    const val cMesurmentUnitImperial = "IMPERIAL"
    const val cMesurmentUnitMetric = "METRIC"


    const val cConcentrationUnitMass = "MASS"
    const val cConcentrationUnitMolar = "MOLAR"
}
