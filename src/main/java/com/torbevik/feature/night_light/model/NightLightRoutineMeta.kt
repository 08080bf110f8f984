package com.torbevik.feature.night_light.model

import com.torbevik.feature.night_light.managers.MbzTripSchedule

/**
 * Client-side metadata for a device itinerary slot.
 *
 * Keeps UI info that the MBZ device itinerary list doesn't store 1:1.
 */
data class NightLightRoutineMeta(
    /** User-facing routine label, separate from trip schedule/calendar data. */
    val name: String = "",
    /** Whether the routine uses a sunlight alarm. */
    val sunlightAlarm: Boolean = false,
    /** Flag persisted when the user's saved trip and the device's current schedule differ. */
    val updatedByUserByAnotherApp: Boolean = false,
    /** Last trip schedule stored for this itinerary slot. */
    val lastUserSavedTrip: MbzTripSchedule? = null,
)
