/*
 * Converts a colour-temperature wire value into a preview colour by linearly blending two fixed
 * ARGB colours. It then repackages that colour as a COLOR-mode LightOption, so a temperature
 * preview can be drawn through the same hue/saturation path as a static swatch.
 */
package com.torbevik.feature.night_light.model

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.model.data.LightOption
import kotlin.math.roundToInt

object NightLightNaturalLightPreview {

    private val CT_WARM_ARGB = Color.parseColor("#FF8C42")
    private val CT_COOL_ARGB = Color.parseColor("#F5F5F5")

    /** Blends from warm toward near-white. `colorTemperatureWire` is app wire 0..1000. */
    fun colorTemperaturePreviewArgb(colorTemperatureWire: Int): Int {
        // The clamped value divided by 1000 is the blend ratio. For example, 250 gives 0.25, a
        // quarter of the way from warm to cool.
        val k = colorTemperatureWire.coerceIn(NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MIN, NightLightUiRanges.MBZ_COLOR_TEMPERATURE_MAX) / 1000f
        return ColorUtils.blendARGB(CT_WARM_ARGB, CT_COOL_ARGB, k)
    }

    fun lightOptionForColorTemperatureMiniPreview(
        colorTemperatureWire: Int,
        brightnessWire: Int,
    ): LightOption {
        val argb = colorTemperaturePreviewArgb(colorTemperatureWire)
        val hsv = FloatArray(3)
        // RGBToHSV fills hue in degrees, saturation 0..1 and value 0..1. The value component is
        // ignored; brightness comes from the argument instead.
        Color.RGBToHSV(Color.red(argb), Color.green(argb), Color.blue(argb), hsv)
        val hue = hsv[0].roundToInt().coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
        // Saturation is scaled to the 0..1000 wire range, so 0.42 becomes 420.
        val sat = (hsv[1] * 1000f).roundToInt().coerceIn(0, 1000)
        val brightness = brightnessWire.coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
        // The result is built as a COLOR option so that callers render it like a static swatch.
        return LightOption(
            "natural-ct-preview",
            -1,
            0,
            0,
            false,
            hue,
            sat,
            MbzLightMode.COLOR,
            brightness,
        )
    }
}
