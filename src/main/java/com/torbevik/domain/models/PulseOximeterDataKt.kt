/*
 * Extension functions that move pulse oximeter readings between string maps, Android Bundles and
 * PulseOximeterData, and that summarise a reading's signal-quality flags. Each source value is
 * read as a string. Flags become true only when Kotlin's toBoolean sees "true" in any case, and
 * rates are parsed with toFloatOrNull, so missing or unparsable entries fall back to false or
 * null. The Bundle and map readers set both rates to null when the unavailable flag is true. The
 * two quality-list builders emit the same labels in the same order.
 */
@file:JvmName("PulseOximeterDataKt")

package com.torbevik.domain.models

import android.os.Bundle
import android.util.ArrayMap

/**
 * Check if signal is poor
 */
fun PulseOximeterData.isSignalPoor(): Boolean {
    // Questionable pulse and sensor displacement are left out, so a reading with only those flags
    // set does not count as poor.
    return isPoorSignalDetected || isInadequateSignalDetected || isLowPerfusionDetected
}

/**
 * Convert to quality data string list
 */
fun PulseOximeterData.toQualityData(): List<String> {
    // Labels are appended in fixed field order, and with no flags set the result is an empty list,
    // never null. For example, poor signal plus a displaced sensor gives [POOR_SIGNAL_DETECTED,
    // SENSOR_DISPLACED].
    val qualityDataString = mutableListOf<String>()
    if (isInadequateSignalDetected) {
        qualityDataString.add("INADEQUATE_SIGNAL_DETECTED")
    }
    if (isPoorSignalDetected) {
        qualityDataString.add("POOR_SIGNAL_DETECTED")
    }
    if (isLowPerfusionDetected) {
        qualityDataString.add("LOW_PERFUSION_DETECTED")
    }
    if (isQuestionablePulseDetected) {
        qualityDataString.add("QUESTIONABLE_PULSE_DETECTED")
    }
    if (isSensorDisplaced) {
        qualityDataString.add("SENSOR_DISPLACED")
    }
    return qualityDataString
}

/**
 * Convert map to PulseOximeterData
 */
fun Map<String, String>.toPulseOximeterData(): PulseOximeterData {
    // Read first because it decides whether the rates are parsed at all: when it is true, both
    // rates are null even if the map holds numbers such as "97" and "72".
    val isMeasurementUnavailable = this[PulseOximeterKeys.IS_MEASUREMENT_UNAVAILABLE]?.toBoolean() ?: false
    
    // An absent key or a value such as "yes" gives false for a flag, and a rate such as "abc"
    // gives null rather than throwing.
    return PulseOximeterData(
        spo2Rate = if (isMeasurementUnavailable) null else this[PulseOximeterKeys.SPO2_RATE]?.toFloatOrNull(),
        pulseRate = if (isMeasurementUnavailable) null else this[PulseOximeterKeys.PULSE_RATE]?.toFloatOrNull(),
        isMeasurementUnavailable = isMeasurementUnavailable,
        isDataFullyQualified = this[PulseOximeterKeys.IS_DATA_FULLY_QUALIFIED]?.toBoolean() ?: false,
        isInadequateSignalDetected = this[PulseOximeterKeys.IS_INADEQUATE_SIGNAL_DETECTED]?.toBoolean() ?: false,
        isPoorSignalDetected = this[PulseOximeterKeys.IS_POOR_SIGNAL_DETECTED]?.toBoolean() ?: false,
        isLowPerfusionDetected = this[PulseOximeterKeys.IS_LOW_PERFUSION_DETECTED]?.toBoolean() ?: false,
        isQuestionablePulseDetected = this[PulseOximeterKeys.IS_QUESTIONABLE_PULSE_DETECTED]?.toBoolean() ?: false,
        isSensorDisplaced = this[PulseOximeterKeys.IS_SENSOR_DISPLACED]?.toBoolean() ?: false,
    )
}

/**
 * Convert Bundle to PulseOximeterData
 */
fun Bundle.toPulseOximeterData(): PulseOximeterData {
    // getString returns null for a missing key, so every field falls back exactly as in the map
    // version above.
    val isMeasurementUnavailable = getString(PulseOximeterKeys.IS_MEASUREMENT_UNAVAILABLE)?.toBoolean() ?: false
    
    return PulseOximeterData(
        spo2Rate = if (isMeasurementUnavailable) null else getString(PulseOximeterKeys.SPO2_RATE)?.toFloatOrNull(),
        pulseRate = if (isMeasurementUnavailable) null else getString(PulseOximeterKeys.PULSE_RATE)?.toFloatOrNull(),
        isMeasurementUnavailable = isMeasurementUnavailable,
        isDataFullyQualified = getString(PulseOximeterKeys.IS_DATA_FULLY_QUALIFIED)?.toBoolean() ?: false,
        isInadequateSignalDetected = getString(PulseOximeterKeys.IS_INADEQUATE_SIGNAL_DETECTED)?.toBoolean() ?: false,
        isPoorSignalDetected = getString(PulseOximeterKeys.IS_POOR_SIGNAL_DETECTED)?.toBoolean() ?: false,
        isLowPerfusionDetected = getString(PulseOximeterKeys.IS_LOW_PERFUSION_DETECTED)?.toBoolean() ?: false,
        isQuestionablePulseDetected = getString(PulseOximeterKeys.IS_QUESTIONABLE_PULSE_DETECTED)?.toBoolean() ?: false,
        isSensorDisplaced = getString(PulseOximeterKeys.IS_SENSOR_DISPLACED)?.toBoolean() ?: false
    )
}

/**
 * Convert map to quality data list
 */
fun Map<String, String>.toQualityData(): List<String>? {
    // The fully-qualified key acts only as a presence marker, and its value is never read. Without
    // it the result is null, meaning no quality data exists. With it, an empty list means no
    // problems were flagged.
    if (containsKey(PulseOximeterKeys.IS_DATA_FULLY_QUALIFIED)) {
        val qualityData = mutableListOf<String>()
        
        if (this[PulseOximeterKeys.IS_INADEQUATE_SIGNAL_DETECTED]?.toBoolean() == true) {
            qualityData.add("INADEQUATE_SIGNAL_DETECTED")
        }
        if (this[PulseOximeterKeys.IS_POOR_SIGNAL_DETECTED]?.toBoolean() == true) {
            qualityData.add("POOR_SIGNAL_DETECTED")
        }
        if (this[PulseOximeterKeys.IS_LOW_PERFUSION_DETECTED]?.toBoolean() == true) {
            qualityData.add("LOW_PERFUSION_DETECTED")
        }
        if (this[PulseOximeterKeys.IS_QUESTIONABLE_PULSE_DETECTED]?.toBoolean() == true) {
            qualityData.add("QUESTIONABLE_PULSE_DETECTED")
        }
        if (this[PulseOximeterKeys.IS_SENSOR_DISPLACED]?.toBoolean() == true) {
            qualityData.add("SENSOR_DISPLACED")
        }
        
        return qualityData
    }
    return null
}

/**
 * Check if bundle has no results
 */
fun Bundle.hasNoResults(): Boolean {
    // True if the unavailable flag reads true or if either rate is missing or empty. For example,
    // spO2Rate "98" with pulseRate "" counts as no results. The rates are only checked for
    // presence and are not parsed.
    val isMeasurementUnavailable = getString(PulseOximeterKeys.IS_MEASUREMENT_UNAVAILABLE)?.toBoolean() ?: false
    return isMeasurementUnavailable || getString(PulseOximeterKeys.SPO2_RATE).isNullOrEmpty() || 
           getString(PulseOximeterKeys.PULSE_RATE).isNullOrEmpty()
}

/**
 * Add pulse oximeter values from the bundle to the ArrayMap
 */
fun ArrayMap<String, String>.addPulseOximeterData(measurementBundle: Bundle) {
    // Bundle.get plus toString copies values of any type, so a Boolean flag becomes "true" or
    // "false" and a stored null becomes the text "null". The two rates and the date are renamed to
    // first_value, second_value and time_value, while the flags keep their own keys. A key absent
    // from the bundle leaves any existing map entry untouched.
    if (measurementBundle.containsKey(PulseOximeterKeys.SPO2_RATE)) {
        put("first_value", measurementBundle.get(PulseOximeterKeys.SPO2_RATE).toString())
    }
    if (measurementBundle.containsKey(PulseOximeterKeys.PULSE_RATE)) {
        put("second_value", measurementBundle.get(PulseOximeterKeys.PULSE_RATE).toString())
    }
    if (measurementBundle.containsKey(PulseOximeterKeys.DATE)) {
        put("time_value", measurementBundle.get(PulseOximeterKeys.DATE).toString())
    }
    if (measurementBundle.containsKey(PulseOximeterKeys.IS_DATA_FULLY_QUALIFIED)) {
        put(PulseOximeterKeys.IS_DATA_FULLY_QUALIFIED, measurementBundle.get(PulseOximeterKeys.IS_DATA_FULLY_QUALIFIED).toString())
    }
    if (measurementBundle.containsKey(PulseOximeterKeys.IS_MEASUREMENT_UNAVAILABLE)) {
        put(PulseOximeterKeys.IS_MEASUREMENT_UNAVAILABLE, measurementBundle.get(PulseOximeterKeys.IS_MEASUREMENT_UNAVAILABLE).toString())
    }
    if (measurementBundle.containsKey(PulseOximeterKeys.IS_INADEQUATE_SIGNAL_DETECTED)) {
        put(PulseOximeterKeys.IS_INADEQUATE_SIGNAL_DETECTED, measurementBundle.get(PulseOximeterKeys.IS_INADEQUATE_SIGNAL_DETECTED).toString())
    }
    if (measurementBundle.containsKey(PulseOximeterKeys.IS_POOR_SIGNAL_DETECTED)) {
        put(PulseOximeterKeys.IS_POOR_SIGNAL_DETECTED, measurementBundle.get(PulseOximeterKeys.IS_POOR_SIGNAL_DETECTED).toString())
    }
    if (measurementBundle.containsKey(PulseOximeterKeys.IS_LOW_PERFUSION_DETECTED)) {
        put(PulseOximeterKeys.IS_LOW_PERFUSION_DETECTED, measurementBundle.get(PulseOximeterKeys.IS_LOW_PERFUSION_DETECTED).toString())
    }
    if (measurementBundle.containsKey(PulseOximeterKeys.IS_QUESTIONABLE_PULSE_DETECTED)) {
        put(PulseOximeterKeys.IS_QUESTIONABLE_PULSE_DETECTED, measurementBundle.get(PulseOximeterKeys.IS_QUESTIONABLE_PULSE_DETECTED).toString())
    }
    if (measurementBundle.containsKey(PulseOximeterKeys.IS_SENSOR_DISPLACED)) {
        put(PulseOximeterKeys.IS_SENSOR_DISPLACED, measurementBundle.get(PulseOximeterKeys.IS_SENSOR_DISPLACED).toString())
    }
}
