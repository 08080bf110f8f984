/*
 * Maps device category labels onto enum constants; fromString compares the labels
 * case-insensitively and returns null for unknown or null input.
 */
package com.torbevik.medm

import java.util.Locale

enum class MedMDeviceType {
    BloodPressure,
    WeightScale,
    Spirometer,
    PulseOximeter,
    All;

    companion object {
        /**
         * PulseOximeter and All never come out of this lookup; a null value fails every comparison
         * and falls to null.
         */
        fun fromString(value: String?) : MedMDeviceType? {
            return when {
                value?.lowercase(Locale.ROOT) == "Blood Pressure".lowercase(Locale.ROOT) -> MedMDeviceType.BloodPressure
                value?.lowercase(Locale.ROOT) == "Body Weight".lowercase(Locale.ROOT) -> MedMDeviceType.WeightScale
                value?.lowercase(Locale.ROOT) == "Spirometry".lowercase(Locale.ROOT) -> MedMDeviceType.Spirometer
                else -> null
            }
        }
    }
}
