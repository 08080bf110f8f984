/*
 * Declares storage for presets keyed by program index and routine metadata keyed by slot. It also
 * declares upkeep steps: seeding factory presets when storage is empty, merging itinerary slots
 * read from a device (returning a Boolean), and pruning presets or metadata whose index lies
 * outside a given active set.
 */
package com.torbevik.feature.night_light.model

import com.torbevik.feature.night_light.managers.MbzItinerarySlot
import com.torbevik.feature.night_light.model.data.PresetItem

interface INightLightStorage {
    fun listPresetsSorted(): List<PresetItem>
    fun occupiedProgramIndices(): Set<Int>
    fun getSavedPreset(programIndex: Int): PresetItem?
    fun setSavedPreset(programIndex: Int, preset: PresetItem)
    fun removeSavedPreset(programIndex: Int)
    fun getRoutineMeta(slot: Int): NightLightRoutineMeta
    fun setRoutineMeta(slot: Int, meta: NightLightRoutineMeta)
    fun removeRoutineMeta(slot: Int)
    fun ensureFactoryPresetsIfEmpty()
    fun mergeItinerariesFromDevice(received: List<MbzItinerarySlot>): Boolean
    fun pruneSavedPresetsNotInSlots(activeProgramIndices: Set<Int>)
    fun pruneRoutineMetaToActiveSlots(activeSlots: Set<Int>)
}
