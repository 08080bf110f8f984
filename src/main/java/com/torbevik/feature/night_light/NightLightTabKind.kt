/*
 * Lists the five tab kinds of the night-light feature.
 */
package com.torbevik.feature.night_light

internal enum class NightLightTabKind {
    ROUTINE,
    PRESET,
    TIMER,
    SOUND,
    LIGHT
}
