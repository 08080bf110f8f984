/*
 * Holds the string keys under which pulse oximeter values are stored in Bundles and string maps,
 * and the converters read and write through these names.
 */
package com.torbevik.domain.models

/**
 * Keys for pulse oximeter data
 */
class PulseOximeterKeys {
    companion object {
        const val PULSE_RATE = "pulseRate"
        /**
         * The key text has a capital O, unlike the spo2Rate property name, so the two are not
         * interchangeable.
         */
        const val SPO2_RATE = "spO2Rate"
        const val DATE = "date"
        const val IS_MEASUREMENT_UNAVAILABLE = "isMeasurementUnavailable"
        const val IS_DATA_FULLY_QUALIFIED = "isDataFullyQualified"
        const val IS_DATA_FROM_MEASUREMENT_STORAGE = "isDataFromMeasurementStorage"
        const val IS_INADEQUATE_SIGNAL_DETECTED = "isInadequateSignalDetected"
        const val IS_POOR_SIGNAL_DETECTED = "isPoorSignalDetected"
        const val IS_LOW_PERFUSION_DETECTED = "isLowPerfusionDetected"
        const val IS_QUESTIONABLE_PULSE_DETECTED = "isQuestionablePulseDetected"
        const val IS_SENSOR_DISPLACED = "isSensorDisplaced"
    }
}
