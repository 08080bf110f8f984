/*
 * One set of light and music settings for preview. colorTemperature is 0 when omitted.
 */
package com.torbevik.feature.night_light.managers

data class MbzPreviewConfig(
    val enabled: Boolean,
    val lightEnabled: Boolean,
    val lightMode: MbzLightMode,
    val hue: Int,
    val saturation: Int,
    val brightness: Int,
    val musicEnabled: Boolean,
    val musicSelection: Int,
    val volume: Int,
    val colorTemperature: Int = 0,
)
