/*
 * Binds a preset's light swatch and, optionally, its sound icon. Swatch drawing is delegated to
 * NightLightPresetLightSwatchBinder; the overload without an image view passes null, so dynamic
 * PNG circles fall back to the swatch background.
 */
package com.torbevik.feature.night_light.uielements

import android.view.View
import android.widget.ImageView

import com.torbevik.R
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.model.data.isSoundEnabled

object NightLightPresetIconSwatch {

    fun bind(
        swatchView: View,
        pngCircleView: ImageView?,
        preset: PresetItem,
    ) {
        NightLightPresetLightSwatchBinder.bind(swatchView, pngCircleView, preset)
    }

    fun bind(
        swatchView: View,
        preset: PresetItem,
    ) {
        bind(swatchView, null, preset)
    }

    fun bindSwatchAndSound(
        swatchView: View,
        pngCircleView: ImageView?,
        soundIconView: ImageView,
        preset: PresetItem,
    ) {
        bind(swatchView, pngCircleView, preset)
        val iconRes = when {
            !preset.isSoundEnabled() -> R.drawable.mute_icon
            // soundId is 1-based: 1 selects soundImages[0]; 0 or any id past the list size shows
            // the generic sound icon.
            preset.soundId in 1..NightLightState.soundImages.size ->
                NightLightState.soundImages[preset.soundId - 1]
            else -> R.drawable.night_light_sound
        }
        soundIconView.setImageResource(iconRes)
    }
}
