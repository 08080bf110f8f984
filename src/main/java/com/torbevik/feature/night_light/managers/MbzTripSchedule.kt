/*
 * Holds one schedule's settings as a plain immutable value: on/off flags, light mode and
 * hue/saturation/brightness, music choice and volume, start minute, duration, week mask, child
 * lock and color temperature.
 */
package com.torbevik.feature.night_light.managers

data class MbzTripSchedule(
    val enabled: Boolean,
    val lightEnabled: Boolean,
    val lightMode: MbzLightMode,
    val hue: Int,
    val saturation: Int,
    val brightness: Int,
    val musicEnabled: Boolean,
    val musicSelection: Int,
    val volume: Int,
    val startMinuteOfDay: Int,
    val durationMinutes: Int,
    val weekMask: Int,
    val childLock: Boolean,
    val colorTemperature: Int,
)
