package com.torbevik.feature.night_light.managers

/** Trip schedule stored in a device slot. */
data class MbzItinerarySlot(
    val slot: Int,
    val schedule: MbzTripSchedule,
)
