/*
 * Holds a clock time as separate hour and minute integers, without range checks.
 */
package com.torbevik.feature.night_light.model.data

data class NightLightTimeOfDay(
    val hours: Int,
    val minutes: Int
)
