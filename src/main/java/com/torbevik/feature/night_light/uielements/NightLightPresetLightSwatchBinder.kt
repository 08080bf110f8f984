/*
 * Paints a preset's light swatch by its light sub-tab. Natural and solid presets get an HSV oval
 * built by NightLightHueSwatchDrawable; dynamic presets use the grid option at lightPosition,
 * preferring its circle image, then a COLOR-mode oval, then a fixed circle background. Natural and
 * solid hide the optional PNG view; dynamic shows it only when it sets an image on it. Brightness
 * always comes from the preset's brightnessPct, except in natural mode, where the preview option's
 * brightness is used when present.
 */
package com.torbevik.feature.night_light.uielements

import android.view.View
import android.widget.ImageView

import com.torbevik.R
import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.model.NightLightNaturalLightPreview
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.mbzLightGridOptionAt
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.model.data.PresetMbzLightSubTab
import com.torbevik.feature.night_light.model.data.brightnessPct
import com.torbevik.feature.night_light.model.data.effectiveColorTemperature
import com.torbevik.feature.night_light.model.data.effectiveSolidHue
import com.torbevik.feature.night_light.model.data.presetMbzLightSubTab

object NightLightPresetLightSwatchBinder {

    fun bind(
        swatchView: View,
        pngCircleView: ImageView?,
        preset: PresetItem,
    ) {
        // Only an explicit false skips binding, so a null lightEnabled is drawn; when skipped, the
        // views keep whatever background and visibility they already had.
        if (preset.lightEnabled == false) return
        when (preset.presetMbzLightSubTab()) {
            PresetMbzLightSubTab.NATURAL -> bindNatural(swatchView, pngCircleView, preset)
            PresetMbzLightSubTab.SOLID -> bindSolid(swatchView, pngCircleView, preset)
            PresetMbzLightSubTab.DYNAMIC -> bindDynamic(swatchView, pngCircleView, preset)
        }
    }

    private fun bindNatural(
        swatchView: View,
        pngCircleView: ImageView?,
        preset: PresetItem,
    ) {
        // The image view is hidden because the color is drawn as the swatch background.
        pngCircleView?.visibility = View.GONE
        val colorTemp = preset.effectiveColorTemperature()
        val brightnessWire = preset.brightnessPct()
        val option = NightLightNaturalLightPreview.lightOptionForColorTemperatureMiniPreview(
            colorTemp,
            brightnessWire,
        )
        // A preview option without brightness falls back to the default solid brightness wire.
        val fillBrightness = option.brightness ?: NightLightUiRanges.defaultSolidBrightnessWire()
        swatchView.background = NightLightHueSwatchDrawable.solidSwatchOvalDrawable(
            hue = option.hue,
            saturationWire = option.saturationWire,
            brightnessWire = fillBrightness,
        )
    }

    private fun bindSolid(
        swatchView: View,
        pngCircleView: ImageView?,
        preset: PresetItem,
    ) {
        pngCircleView?.visibility = View.GONE
        // Saturation is the fixed solid constant; only hue and brightness vary per preset.
        swatchView.background = NightLightHueSwatchDrawable.solidSwatchOvalDrawable(
            hue = preset.effectiveSolidHue(),
            saturationWire = NightLightUiRanges.MBZ_SOLID_SATURATION_WIRE,
            brightnessWire = preset.brightnessPct(),
        )
    }

    private fun bindDynamic(
        swatchView: View,
        pngCircleView: ImageView?,
        preset: PresetItem,
    ) {
        // An unknown position gives a null option, which leads to the fallback background below.
        val option = mbzLightGridOptionAt(preset.lightPosition)
        // A resource id of 0 means the option has no circle image.
        val circleDrawable = option?.circleDrawable ?: 0
        if (circleDrawable != 0) {
            // Clearing the background keeps an earlier fill from showing behind the image; with no
            // image view, the image becomes the background itself.
            swatchView.background = null
            if (pngCircleView != null) {
                pngCircleView.setImageResource(circleDrawable)
                pngCircleView.visibility = View.VISIBLE
            } else {
                swatchView.setBackgroundResource(circleDrawable)
            }
            return
        }
        pngCircleView?.visibility = View.GONE
        // Only COLOR-mode options are drawn as an HSV oval.
        if (option != null && option.lightMode == MbzLightMode.COLOR) {
            swatchView.background = NightLightHueSwatchDrawable.solidSwatchOvalDrawable(
                hue = option.hue,
                saturationWire = option.saturationWire,
                brightnessWire = preset.brightnessPct(),
            )
            return
        }
        // Any other mode, or a missing option, gets the static circle drawable.
        swatchView.setBackgroundResource(R.drawable.bg_night_light_color_circle)
    }
}
