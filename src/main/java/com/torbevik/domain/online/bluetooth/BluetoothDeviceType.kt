/*
 * Lists the Bluetooth device kinds and maps each one to its API name and to an analytics checkup
 * type. The companion parses task type names back into a kind.
 */
package com.torbevik.domain.online.bluetooth

import com.torbevik.domain.models.CheckupTypeForAnalytics

enum class BluetoothDeviceType {
    SPIROMETER,
    HEART_RATE,
    BLOOD_PRESSURE,
    WEIGHT_SCALE,
    UNKNOWN;

    fun toApiString(): String {
        return when(this) {
            SPIROMETER -> "Spirometer"
            // HEART_RATE is sent to the API as "Oximeter".
            HEART_RATE -> "Oximeter"
            BLOOD_PRESSURE -> "BloodPressure"
            WEIGHT_SCALE -> "WeightScale"
            UNKNOWN -> "UNKNOWN"
        }
    }

    fun toCheckupTypeForAnalytics(): CheckupTypeForAnalytics? {
        return when(this) {
            SPIROMETER -> CheckupTypeForAnalytics.SPIROMETER
            HEART_RATE -> CheckupTypeForAnalytics.HEART_RATE
            BLOOD_PRESSURE -> CheckupTypeForAnalytics.BLOOD_PRESSURE
            WEIGHT_SCALE -> CheckupTypeForAnalytics.WEIGHT
            UNKNOWN -> null
        }
    }

    companion object {
        /**
         * The comparison ignores case, so "body weight" gives WEIGHT_SCALE. Null or any other text
         * gives null, so HEART_RATE and UNKNOWN are never returned.
         */
        fun fromString(value: String?): BluetoothDeviceType? {
            return when {
                value?.lowercase() == TasksType.TASKS_TYPE_BLOOD_PRESSURE.lowercase() -> BLOOD_PRESSURE
                value?.lowercase() == TasksType.TASKS_TYPE_WEIGHT.lowercase() -> WEIGHT_SCALE
                value?.lowercase() == TasksType.TASKS_TYPE_SPIROMETRY.lowercase() -> SPIROMETER
                else -> null
            }
        }
    }
}
