/*
 * Enumerates kinds of measurement data, including a real-time spirometry variant.
 */
package com.torbevik.medm

enum class MedMMeasurementDataType {
    BloodPressure,
    WeightScale,
    Spirometry,
    SpirometryRealTime,
    HeartRate,
    All
}
