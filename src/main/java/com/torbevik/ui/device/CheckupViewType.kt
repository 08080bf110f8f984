/*
 * Lists which view a checkup screen shows: a device or add-on prompt, such as connecting or
 * removing one, or a single exam.
 */
package com.torbevik.ui.device

enum class CheckupViewType {
    NONE,
    DEVICE_CONTROL,
    CHARGING,
    CONNECT_STETHOSCOPE,
    REMOVE_STETHOSCOPE,
    CONNECT_OTOSCOPE,
    REMOVE_OTOSCOPE,
    CONNECT_HEADPHONES,
    REMOVE_ADDON,
    LUNGS,
    HEART,
    HEART_RATE,
    EAR,
    THROAT,
    TEMPERATURE,
    OXIMETER,
    OXIMETER_SATURATION,
    OXIMETER_HEART_RATE,
    SKIN,
    AUDIO,
    VIDEO
}
