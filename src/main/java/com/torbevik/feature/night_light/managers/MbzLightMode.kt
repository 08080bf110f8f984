/*
 * Light modes whose raw value is the declaration ordinal, so reordering entries shifts every
 * value.
 */
package com.torbevik.feature.night_light.managers

enum class MbzLightMode {
    COLOR,
    COLOR_TEMPERATURE,
    BREATH,
    CHANGE,
    SUNRISE,
    SUNSET;

    val raw: Int
        get() = ordinal

    companion object {
        /**
         * Maps raw 3 to CHANGE. Any unmatched value, such as 9 or -1, yields COLOR.
         */
        fun fromRaw(raw: Int): MbzLightMode =
            entries.firstOrNull { it.raw == raw } ?: COLOR
    }
}
