/*
 * Enumerates the analytics extra-parameter values; the companion mapper derives one of them from a
 * checkup type.
 */
package com.torbevik.ui.device

enum class SelectedExtraParamForAnalytics {
    NONE,
    STETHOSCOPE,
    OTOSCOPE,
    LUNGS,
    HEART,
    HEART_RATE,
    TEMPERATURE,
    EAR,
    SKIN,
    THROAT,
    AUDIO;

    companion object {
        /**
         * Maps LUNGS, HEART, HEART_RATE, EAR, SKIN and THROAT to the value of the same name, and
         * null or any other type gives NONE, so null returns NONE and STETHOSCOPE, OTOSCOPE,
         * TEMPERATURE and AUDIO are never returned here.
         */
        fun fromCheckupType(checkupType: CheckupType?): SelectedExtraParamForAnalytics {
            return when (checkupType) {
                CheckupType.LUNGS -> LUNGS
                CheckupType.HEART -> HEART
                CheckupType.HEART_RATE -> HEART_RATE
                CheckupType.EAR -> EAR
                CheckupType.SKIN -> SKIN
                CheckupType.THROAT -> THROAT
                else -> NONE
            }
        }
    }
}
