/*
 * Builds oval GradientDrawables filled with an HSV color made from a hue in degrees and saturation
 * and brightness wire values. The stroked and unstroked variants compute the fill the same way, so
 * a change to the color math has to be made in both.
 */
package com.torbevik.feature.night_light.uielements

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import com.torbevik.feature.night_light.model.NightLightUiRanges

import kotlin.math.roundToInt

/**
 * Oval swatch drawables. Fill uses [Color.HSVToColor] with wire S (0–1000) and V normalized by
 * [NightLightUiRanges.brightnessWireForColorRender].
 */
object NightLightHueSwatchDrawable {

    fun solidSwatchOvalDrawable(
        hue: Int,
        saturationWire: Int,
        brightnessWire: Int,
        strokeWidthPx: Float = 1.5f,
        strokeColor: Int = 0x33FFFFFF,
    ): GradientDrawable {
        // Hue is clamped to 0–360 and saturation wire 0–1000 becomes 0–1, e.g. 600 gives 0.6.
        val h = hue.toFloat().coerceIn(0f, 360f)
        val s = saturationWire.coerceIn(0, 1000) / 1000f
        // Brightness goes through brightnessWireForColorRender first and is then divided by 1000
        // to give the HSV value component.
        val v = NightLightUiRanges.brightnessWireForColorRender(brightnessWire) / 1000f
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.HSVToColor(floatArrayOf(h, s, v)))
            // Stroke width is rounded and kept at least 1 px; the default 1.5 rounds to 2.
            setStroke(strokeWidthPx.roundToInt().coerceAtLeast(1), strokeColor)
        }
    }

    /** Same HSV fill as [solidSwatchOvalDrawable], no stroke. */
    fun solidSwatchOvalDrawableSelectedFill(
        hue: Int,
        saturationWire: Int,
        brightnessWire: Int,
    ): GradientDrawable {
        val h = hue.toFloat().coerceIn(0f, 360f)
        val s = saturationWire.coerceIn(0, 1000) / 1000f
        val v = NightLightUiRanges.brightnessWireForColorRender(brightnessWire) / 1000f
        // No setStroke call here, so this swatch has no outline.
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.HSVToColor(floatArrayOf(h, s, v)))
        }
    }
}
