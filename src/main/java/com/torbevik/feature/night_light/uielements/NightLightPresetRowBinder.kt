/*
 * Fills a preset cell with swatch, title, duration and sound icon exactly as the list row binder
 * does, but against the cell layout's binding.
 */
package com.torbevik.feature.night_light.uielements

import com.torbevik.R
import com.torbevik.databinding.ViewPresetCellItemBinding
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.model.data.durationSummary
import com.torbevik.feature.night_light.model.data.displayTitle
import com.torbevik.feature.night_light.model.data.isSoundEnabled

object NightLightPresetRowBinder {

    fun bind(binding: ViewPresetCellItemBinding, preset: PresetItem) {
        NightLightPresetIconSwatch.bind(
            swatchView = binding.presetColorSwatch,
            pngCircleView = binding.presetLightCirclePng,
            preset = preset,
        )
        binding.presetLabel.text = preset.displayTitle()
        binding.presetDuration.text = preset.durationSummary()
        // Keep this in step with the other sound-icon choosers: muted first, then soundId 1..size
        // as a 1-based index, else the generic icon.
        val iconRes = when {
            !preset.isSoundEnabled() -> R.drawable.mute_icon
            preset.soundId in 1..NightLightState.soundImages.size ->
                NightLightState.soundImages[preset.soundId - 1]
            else -> R.drawable.night_light_sound
        }
        binding.presetSoundIcon.setImageResource(iconRes)
    }
}
