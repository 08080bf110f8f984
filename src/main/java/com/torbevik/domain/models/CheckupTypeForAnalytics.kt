/*
 * Analytics categories for checkup types, each carrying the lowercase name used as its value.
 */
package com.torbevik.domain.models

enum class CheckupTypeForAnalytics(val value: String) {
    BLOOD_PRESSURE("blood_pressure"),
    PULSE_OXIMETER("pulse_oximeter"),
    SPIROMETER("spirometer"),
    WEIGHT("weight"),
    SPO2("sp_o2"),
    BLOOD_GLUCOSE("blood_glucose"),
    HEART_RATE("heart_rate")
}
