/*
 * Converts body measures between metric and imperial units with fixed factors and passes null
 * through. It also carries any overflow of a minor unit into its major unit.
 */
package com.torbevik.utils

/**
 * Integer inputs still return Double, so 70 kg gives about 154.32 lb.
 */
fun convertKgsToLbs(kilograms: Int?): Double? = kilograms?.let { it * 2.20462 }
fun convertGramsToOz(grams: Double?): Double? = grams?.let { it * 0.035274 }

fun convertLbsToKgs(lbs: Int?): Double? = lbs?.let { it * 0.453592 }
fun convertOzToGrams(oz: Double?): Double? = oz?.let { it * 28.34950 }

fun convertMetersToFeet(meters: Int?): Double? = meters?.let { it * 3.28084 }
fun convertCmToIn(centimeters: Double?): Double? = centimeters?.let { it * 0.393701 }

fun convertFeetToMeters(feet: Int?): Double? = feet?.let { it * 0.3048 }
fun convertInToCm(inches: Double?): Double? = inches?.let { it * 2.54 }

fun normalizeFeetInches(feet: Double, inches: Double): Pair<Int, Double> {
    // For example, 5 ft and 14 in give 6.1667 ft, returned as 6 and about 2.0. toInt truncates
    // toward zero.
    val newFeet = feet + inches / 12
    return newFeet.toInt() to (newFeet - newFeet.toInt()) * 12
}

fun normalizeLbsOz(lbs: Double, oz: Double): Pair<Int, Double> {
    val newLbs = lbs + oz / 16
    return newLbs.toInt() to (newLbs - newLbs.toInt()) * 16
}

fun normalizeMetersCms(meters: Double, cms: Double): Pair<Int, Double> {
    val newMeters = meters + cms / 100
    return newMeters.toInt() to (newMeters - newMeters.toInt()) * 100
}

fun normalizeKgsGrams(kgs: Double, grams: Double): Pair<Int, Double> {
    val newKgs = kgs + grams / 1000
    return newKgs.toInt() to (newKgs - newKgs.toInt()) * 1000
}
