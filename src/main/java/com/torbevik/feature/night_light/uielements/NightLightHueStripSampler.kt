/*
 * Turns an ARGB color into three integers (hue in degrees, saturation wire, brightness wire) and
 * draws the hue strip drawable into a new ARGB_8888 bitmap. The two functions share no state; each
 * call builds its own arrays or bitmap.
 */
package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color

import androidx.appcompat.content.res.AppCompatResources

import com.torbevik.R
import com.torbevik.feature.night_light.model.NightLightUiRanges

import kotlin.math.roundToInt

/**
 * Rasterizes the hue strip and converts sampled colors to MBZ HSV wire values.
 */
object NightLightHueStripSampler {

    /** @return (hue 0–360, saturationWire 0–1000, brightnessWire 10–1000) */
    fun mbzHsvFromArgb(color: Int): Triple<Int, Int, Int> {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        val h = hsv[0].roundToInt().coerceIn(NightLightUiRanges.MBZ_SOLID_HUE_MIN, NightLightUiRanges.MBZ_SOLID_HUE_MAX)
        // Saturation 0–1 is scaled to thousandths, e.g. 0.25 gives 250.
        val sWire = (hsv[1] * 1000f).roundToInt().coerceIn(0, 1000)
        val v1 = hsv[2].coerceIn(0f, 1f)
        // Value 0–1 maps linearly onto 10–1000, so black still yields 10, e.g. V 0.5 gives 10 +
        // 495 = 505, then the result is clamped to the brightness wire bounds.
        val vWire = (10 + v1 * 990f).roundToInt().coerceIn(NightLightUiRanges.MBZ_BRIGHTNESS_V_MIN, NightLightUiRanges.MBZ_BRIGHTNESS_V_MAX)
        return Triple(h, sWire, vWire)
    }

    /**
     * Bitmap of [R.drawable.night_light_color_slider] at [widthPx]×
     * [R.dimen.night_light_hue_strip_picker_height].
     */
    fun rasterizeHueStrip(
        context: Context,
        widthPx: Int,
    ): Bitmap {
        val drawable = AppCompatResources.getDrawable(
            context,
            R.drawable.night_light_color_slider,
        )
        // Both sizes are clamped so createBitmap never gets a zero or negative size and the bitmap
        // stays bounded.
        val w = widthPx.coerceIn(1, 4096)
        val h = context.resources.getDimensionPixelSize(R.dimen.night_light_hue_strip_picker_height)
            .coerceIn(1, 512)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        // When the drawable lookup returns null, the new bitmap is returned still fully
        // transparent.
        drawable?.setBounds(0, 0, w, h)
        drawable?.draw(canvas)
        return bmp
    }
}
