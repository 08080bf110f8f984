package com.torbevik.feature.night_light.model.data

/**
 * A day of the week of a night light routine, Monday first.
 */
enum class NightLightWeekDay {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
