package com.torbevik.feature.night_light.uielements.preset

import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.uielements.SoundQuickGridAdapter

/**
 * Preset sound grid — same visuals and behavior as [com.torbevik.feature.night_light.uielements.SoundQuickGridAdapter].
 */
class NightLightPresetSoundQuickAdapter(
    ldm: NightLightState,
    selectedSoundId: Int,
    onSelect: (Int) -> Unit,
) : SoundQuickGridAdapter(ldm, selectedSoundId, onSelect, null)
