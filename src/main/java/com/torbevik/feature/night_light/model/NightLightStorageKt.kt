@file:JvmName("NightLightStorageKt")

package com.torbevik.feature.night_light.model

import com.torbevik.feature.night_light.model.data.PresetItem

/**
 * Overlays the locally stored [PresetItem.timerMinutes], [PresetItem.presetName] and
 * [PresetItem.timerEnabled] onto a preset read from the device; all other fields come from the device.
 */
private fun mergeWireIntoStored(existing: PresetItem?, wire: PresetItem): PresetItem {
    // With no stored preset, the device values are returned unchanged, with no local name or
    // timer.
    if (existing == null) return wire
    return wire.copy(
        timerMinutes = existing.timerMinutes,
        presetName = existing.presetName,
        timerEnabled = existing.timerEnabled,
    )
}
