/*
 * Names the string codes for checkup types and translates a few of them into analytics categories.
 * Codes are plain constants compared by exact, case-sensitive match. toCheckupTypeForAnalytics is
 * the only logic here, and it returns null for any code it does not cover.
 */
package com.torbevik.domain.models

object CheckupType {
    const val CHECKUP_TYPE_AUDIO = "AUDIO"
    const val CHECKUP_TYPE_EAR = "EAR"
    const val CHECKUP_TYPE_EYE = "EYE"
    const val CHECKUP_TYPE_HEART = "HEART"
    const val CHECKUP_TYPE_LUNGS = "LUNGS"
    const val CHECKUP_TYPE_SKIN = "SKIN"
    const val CHECKUP_TYPE_THROAT = "THROAT"
    const val CHECKUP_TYPE_VIDEO = "VIDEO"
    const val CHECKUP_TYPE_OTHER = "OTHER"
    const val CHECKUP_TYPE_MEDICAL_DOCUMENT = "MEDICAL_DOCUMENT"
    const val CHECKUP_TYPE_LAB_RESULTS = "LAB_RESULTS"
    /**
     * Lowercase, unlike the other codes, so only the exact text "none" matches it.
     */
    const val CHECKUP_TYPE_NONE = "none"
    const val CHECKUP_TYPE_UNKNOWN = "UNKNOWN"
    const val CHECKUP_TYPE_SPIROMETER = "SPIROMETER"
    const val CHECKUP_TYPE_OXIMETER = "OXIMETER"
    const val CHECKUP_TYPE_OFF = "OFF"
    const val CHECKUP_TYPE_SPIROMETRY = "SPIROMETRY"
    const val CHECKUP_TYPE_WEIGHT = "WEIGHT"
    const val CHECKUP_TYPE_TEMPERATURE = "TEMPERATURE"
    const val CHECKUP_TYPE_HEART_RATE = "HEART_RATE"
    const val CHECKUP_TYPE_BLOOD_PRESSURE = "BLOOD_PRESSURE"
    const val CHECKUP_TYPE_BLOOD_GLUCOSE = "BLOOD_GLUCOSE"
    const val CHECKUP_TYPE_OXIMETER_SATURATION = "OXIMETER_SATURATION"
    const val CHECKUP_TYPE_OXIMETER_HEART_RATE = "OXIMETER_HEART_RATE"
    const val CHECKUP_TYPE_SPO2 = "SP_O2"
    const val CHECKUP_TYPE_GENERAL_IMPRESSION = "GENERAL_IMPRESSION"
    const val CHECKUP_TYPE_BLOOD_OXYGEN = "BLOOD_OXYGEN"

    /**
     * Exactly eight codes map to a category; null input and every other code, including SPIROMETER
     * and OXIMETER_SATURATION, return null. Example: "OXIMETER" gives PULSE_OXIMETER, whose value
     * is "pulse_oximeter".
     */
    fun toCheckupTypeForAnalytics(checkupType: String?): CheckupTypeForAnalytics? {
        if (checkupType == null) return null

        return when (checkupType) {
            CHECKUP_TYPE_SPIROMETRY -> CheckupTypeForAnalytics.SPIROMETER
            CHECKUP_TYPE_OXIMETER -> CheckupTypeForAnalytics.PULSE_OXIMETER
            CHECKUP_TYPE_WEIGHT -> CheckupTypeForAnalytics.WEIGHT
            CHECKUP_TYPE_SPO2 -> CheckupTypeForAnalytics.SPO2
            CHECKUP_TYPE_BLOOD_PRESSURE -> CheckupTypeForAnalytics.BLOOD_PRESSURE
            CHECKUP_TYPE_BLOOD_GLUCOSE -> CheckupTypeForAnalytics.BLOOD_GLUCOSE
            // Both HEART_RATE and HEART fold into the single HEART_RATE category.
            CHECKUP_TYPE_HEART_RATE, CHECKUP_TYPE_HEART -> CheckupTypeForAnalytics.HEART_RATE
            else -> null
        }
    }
}
