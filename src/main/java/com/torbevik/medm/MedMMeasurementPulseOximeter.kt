/*
 * Builds a pulse-oximeter reading from the latest SpO2 and pulse values and a tag string, turning
 * recognised quality tags into boolean flags. addQualityData then copies only the raised flags
 * into an ArrayMap, each as the string "true".
 */
package com.torbevik.medm

import android.util.ArrayMap
import com.belsavex.devicekit.IDeviceDescription

open class MedMMeasurementPulseOximeter(data: HashMap<String, Any>, source: IDeviceDescription): MedMMeasurement(data, source)  {
    var spo2Rate:String = ""
    var pulseRate:String = ""

    /**
     * Starts true and is cleared as soon as any quality tag matches.
     */
    var isDataFullyQualified = true

    var isInadequateSignalDetected = false
    var isPoorSignalDetected = false
    var isLowPerfusionDetected = false
    var isQuestionablePulseDetected = false
    var isSensorDisplaced = false

    init {
        this.spo2Rate = data["spo2-last"]?.toString() ?: ""
        this.pulseRate = data["pulse-last"]?.toString() ?: ""

        val predefivedTags = data["predefined-tags-str"]
        // Matching is a case-insensitive substring search, so tag order and separators don't
        // matter; e.g. "POOR_SIGNAL,low_perfusion" sets both flags and clears
        // isDataFullyQualified.
        if (predefivedTags?.toString()?.isNotEmpty() == true){
            predefivedTags.toString().let {
                if (it.contains("inadequate_signal", true)) {
                    isInadequateSignalDetected = true
                    isDataFullyQualified = false
                }
                if (it.contains("poor_signal", true)) {
                    isPoorSignalDetected = true
                    isDataFullyQualified = false
                }
                if (it.contains("low_perfusion", true)) {
                    isLowPerfusionDetected  = true
                    isDataFullyQualified = false
                }
                if (it.contains("questionable_pulse", true)) {
                    isQuestionablePulseDetected = true
                    isDataFullyQualified = false
                }
                if (it.contains("sensor_displaced", true)) {
                    isSensorDisplaced = true
                    isDataFullyQualified = false
                }
            }
        }
    }

    /**
     * True when either value is missing, even if the other one was read.
     */
    fun hasNoResults() : Boolean {
        return spo2Rate.isEmpty() || pulseRate.isEmpty()
    }
}
fun ArrayMap<String, String>.addQualityData(measurement: MedMMeasurementPulseOximeter) {
    // Unset flags add no key, so readers must treat a missing key as false.
    if (measurement.isInadequateSignalDetected) this["isInadequateSignalDetected"] = "true"
    if (measurement.isPoorSignalDetected) this["isPoorSignalDetected"] = "true"
    if (measurement.isLowPerfusionDetected) this["isLowPerfusionDetected"] = "true"
    if (measurement.isQuestionablePulseDetected) this["isQuestionablePulseDetected"] = "true"
    if (measurement.isSensorDisplaced) this["isSensorDisplaced"] = "true"
}
