/*
 * Persists Night Light preset bookkeeping and routine slot metadata as two JSON maps in one
 * private SharedPreferences file, each keyed by the decimal string of the program index or slot.
 * Every public method loads the whole map, changes it and writes the whole map back; nothing is
 * cached between calls. The constructor runs the one-time legacy routine migration before any
 * read. Preset writes commit synchronously, while routine writes go through the default
 * asynchronous edit.
 */
package com.torbevik.feature.night_light.model

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.feature.night_light.managers.MbzItinerarySlot
import com.torbevik.feature.night_light.model.data.PresetItem
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Client-side storage for Night Light "user metadata" that the firmware does not store 1:1:
 * - saved preset bookkeeping keyed by `programIndex`
 * - routine slot metadata keyed by itinerary slot.
 */

@Singleton
class NightLightStorage @Inject constructor(
    context: Context,
) : INightLightStorage {
    private val appContext = context.applicationContext
    private val prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val gson = Gson()

    /**
     * A TypeToken is needed because the generic map type is erased at runtime, so Gson could not
     * build PresetItem values from a plain class.
     */
    private val presetItemType = object : TypeToken<MutableMap<String, PresetItem>>() {}.type

    private val routineType = object : TypeToken<MutableMap<String, NightLightRoutineMeta>>() {}.type

    /**
     * Set on the first call, so the migration body runs at most once per instance.
     */
    private var migratedLegacyRoutine = false

    init {
        migrateLegacyRoutinePrefsIfNeeded()
    }

    private fun migrateLegacyRoutinePrefsIfNeeded() {
        if (migratedLegacyRoutine) return
        migratedLegacyRoutine = true
        // Data already under the new key wins, so legacy data never overwrites it.
        if (prefs.contains(KEY_ROUTINE_BY_SLOT)) return
        val legacy = appContext.getSharedPreferences(LEGACY_ROUTINE_PREFS, Context.MODE_PRIVATE)
        val json = legacy.getString(LEGACY_ROUTINE_KEY, null) ?: return
        // The legacy JSON is copied as is, without parsing, and the legacy file is left in place.
        prefs.edit { putString(KEY_ROUTINE_BY_SLOT, json) }
    }

    private fun loadPresetItemMap(): MutableMap<String, PresetItem> {
        val raw = prefs.getString(KEY_SAVED_PRESETS, null) ?: return mutableMapOf()
        return try {
            // Malformed JSON yields an empty map, so the next save replaces whatever was stored
            // with only the new entry.
            gson.fromJson<MutableMap<String, PresetItem>>(raw, presetItemType) ?: mutableMapOf()
        } catch (_: Exception) {
            mutableMapOf()
        }
    }

    private fun savePresetItemMap(map: Map<String, PresetItem>) {
        // commit = true writes to disk before returning, unlike the routine map's save.
        prefs.edit(commit = true) {
            putString(KEY_SAVED_PRESETS, gson.toJson(map))
        }
    }

    private fun loadRoutineMap(): MutableMap<String, NightLightRoutineMeta> {
        val raw = prefs.getString(KEY_ROUTINE_BY_SLOT, null) ?: return mutableMapOf()
        return try {
            gson.fromJson<MutableMap<String, NightLightRoutineMeta>>(raw, routineType) ?: mutableMapOf()
        } catch (_: Exception) {
            mutableMapOf()
        }
    }

    private fun saveRoutineMap(map: Map<String, NightLightRoutineMeta>) {
        prefs.edit { putString(KEY_ROUTINE_BY_SLOT, gson.toJson(map)) }
    }

    override fun getSavedPreset(programIndex: Int): PresetItem? = loadPresetItemMap()[programIndex.toString()]

    override fun setSavedPreset(programIndex: Int, preset: PresetItem) {
        val map = loadPresetItemMap()
        // The copy makes the stored item's programIndex match its key even if the caller passed a
        // different one.
        map[programIndex.toString()] = preset.copy(programIndex = programIndex)
        savePresetItemMap(map)
    }

    override fun removeSavedPreset(programIndex: Int) {
        val map = loadPresetItemMap()
        map.remove(programIndex.toString())
        savePresetItemMap(map)
    }

    override fun listPresetsSorted(): List<PresetItem> = loadPresetItemMap().values.sortedBy { it.programIndex }

    /**
     * Keys that don't parse as integers are left out of the result.
     */
    override fun occupiedProgramIndices(): Set<Int> = loadPresetItemMap().keys.mapNotNull { it.toIntOrNull() }.toSet()

    override fun ensureFactoryPresetsIfEmpty() {
        // Once the flag is set, seeding never runs again, even if the user later removes every
        // preset.
        if (prefs.getBoolean(KEY_FACTORY_PRESETS_SEEDED, false)) return
        val existing = loadPresetItemMap()
        // Existing presets only mark seeding as done, so factory presets are never mixed into user
        // data.
        if (existing.isNotEmpty()) {
            prefs.edit { putBoolean(KEY_FACTORY_PRESETS_SEEDED, true) }
            return
        }
        for (preset in NightLightPresets.factoryPresetsForFirstLaunch()) {
            existing[preset.programIndex.toString()] = preset.copy(programIndex = preset.programIndex)
        }
        savePresetItemMap(existing)
        prefs.edit { putBoolean(KEY_FACTORY_PRESETS_SEEDED, true) }
    }

    override fun pruneSavedPresetsNotInSlots(activeProgramIndices: Set<Int>) {
        val map = loadPresetItemMap()
        var changed = false
        for (key in map.keys.toList()) {
            // Keys that don't parse as integers are never pruned.
            val id = key.toIntOrNull() ?: continue
            if (id !in activeProgramIndices) {
                map.remove(key)
                changed = true
            }
        }
        if (changed) savePresetItemMap(map)
    }

    /**
     * A missing slot returns a default meta (empty name, all flags false) without storing it.
     */
    override fun getRoutineMeta(slot: Int): NightLightRoutineMeta =
        loadRoutineMap()[slot.toString()] ?: NightLightRoutineMeta()

    override fun setRoutineMeta(slot: Int, meta: NightLightRoutineMeta) {
        val map = loadRoutineMap()
        map[slot.toString()] = meta
        saveRoutineMap(map)
    }

    override fun removeRoutineMeta(slot: Int) {
        val map = loadRoutineMap()
        map.remove(slot.toString())
        saveRoutineMap(map)
    }

    override fun pruneRoutineMetaToActiveSlots(activeSlots: Set<Int>) {
        val map = loadRoutineMap()
        var changed = false
        for (key in map.keys.toList()) {
            // Same rule as preset pruning: a map with only active or non-numeric keys is not
            // rewritten.
            val s = key.toIntOrNull() ?: continue
            if (s !in activeSlots) {
                map.remove(key)
                changed = true
            }
        }
        if (changed) saveRoutineMap(map)
    }

    /**
     * Persists device-reported itineraries without wiping local metadata (including [NightLightRoutineMeta.name]).
     * When the firmware row differs from [NightLightRoutineMeta.lastUserSavedTrip], sets
     * [NightLightRoutineMeta.updatedByUserByAnotherApp] (sticky) so the UI can show a “modified elsewhere” hint.
     * @return true if any schedule differed from a previously stored trip; slots without a prior snapshot never count
     */
    override fun mergeItinerariesFromDevice(received: List<MbzItinerarySlot>): Boolean {
        val map = loadRoutineMap()
        var anyScheduleDiff = false
        for (item in received) {
            val key = item.slot.toString()
            val current = map[key] ?: NightLightRoutineMeta()
            val scheduleFromDevice = item.schedule
            val last = current.lastUserSavedTrip
            // Example: with no stored trip, last is null and nothing counts; with stored trip A
            // and device trip B the flag becomes true and stays true, since it is ORed with the
            // old value, even if a later sync matches again.
            val differedAnyway = last != null && last != scheduleFromDevice
            if (differedAnyway) anyScheduleDiff = true
            map[key] =
                current.copy(
                    lastUserSavedTrip = scheduleFromDevice,
                    updatedByUserByAnotherApp = current.updatedByUserByAnotherApp || differedAnyway,
                )
        }
        // Slots missing from received keep their metadata, and the map is rewritten even when
        // received is empty.
        saveRoutineMap(map)
        return anyScheduleDiff
    }

    companion object {
        private const val PREFS_NAME = "night_light_user_meta"

        private const val KEY_SAVED_PRESETS = "savedPresetItemsByIndex"

        private const val KEY_ROUTINE_BY_SLOT = "routineBySlot"

        private const val KEY_FACTORY_PRESETS_SEEDED = "factoryPresetsSeeded"

        private const val LEGACY_ROUTINE_PREFS = "night_light_routine_meta"

        private const val LEGACY_ROUTINE_KEY = "metaBySlot"
    }
}
