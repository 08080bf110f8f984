/*
 * Converts heights between meters plus centimeters and feet plus inches through the unit helpers,
 * then normalizes the pair; also converts temperatures between Fahrenheit and Celsius.
 */
package com.torbevik.core.extensions

import com.torbevik.utils.convertCmToIn
import com.torbevik.utils.convertFeetToMeters
import com.torbevik.utils.convertInToCm
import com.torbevik.utils.convertMetersToFeet
import com.torbevik.utils.normalizeFeetInches
import com.torbevik.utils.normalizeMetersCms

fun convertMetricHeightToImperial(
    meters: Int,
    centimeters: Double
): Pair<Int, Double> {
    // A null from a helper counts as 0, so that part adds nothing to the result.
    val feet = convertMetersToFeet(meters)?.toDouble() ?: 0.0
    val inches = convertCmToIn(centimeters)?.toDouble()?: 0.0
    val pair = normalizeFeetInches(feet, inches)
    return pair.first.toInt() to pair.second.toDouble()
}

fun convertImperialHeightToMetric(
    feet: Int,
    inches: Double
): Pair<Int, Double> {
    val meters = convertFeetToMeters(feet)?.toDouble() ?: 0.0
    val cms = convertInToCm(inches)?.toDouble() ?: 0.0
    val pair = normalizeMetersCms(meters, cms)
    return pair.first.toInt() to pair.second.toDouble()
}

fun Float.toCelcius(): Float {
    // Dividing by 9/5 equals multiplying by 5/9: 212°F gives 180 / 1.8 = 100°C.
    return (this - 32) / (9f / 5f)
}

fun Float.toFahrenheit(): Float {
    // For example, 37°C gives 66.6 + 32 = 98.6°F.
    return (this * 1.8f + 32)
}
