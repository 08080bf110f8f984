package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.torbevik.R
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.data.LightOption
import kotlin.math.hypot
import kotlin.math.min

/**
 * Utilities for the night-light “cover” mask + background gradient.
 * The mask uses [R.drawable.night_light_bg_mask]; gradient hue/sat/value come from the current [LightOption].
 */
object NightLightCoverGradient {

    /**
     * Fraction of the height by which the radial gradient center is shifted downward from the vertical center.
     * 0 = centered vertically; higher values push the gradient origin down.
     */
    const val DEFAULT_VERTICAL_SHIFT_FRACTION = 0.08f

    /**
     * HSV color from [LightOption.hue], saturation from the option, and value from the option's
     * brightness or [NightLightUiRanges.defaultSolidBrightnessWire].
     */
    fun solidCenterColorFrom(lightOption: LightOption): Int {
        val h = lightOption.hue.toFloat().coerceIn(0f, 360f)
        // Wire saturation is 0..1000, scaled to HSV 0..1; e.g. 650 gives 0.65.
        val s = (lightOption.saturationWire.coerceIn(0, 1000) / 1000f).coerceIn(0f, 1f)
        // A null brightness falls back to the default solid brightness.
        val brightnessWire = lightOption.brightness ?: NightLightUiRanges.defaultSolidBrightnessWire()
        // Divided by 1000 to give the HSV value; e.g. 500 gives 0.5.
        val v = NightLightUiRanges.brightnessWireForColorRender(brightnessWire) / 1000f
        return Color.HSVToColor(floatArrayOf(h, s, v))
    }

    /**
     * Creates a bitmap drawable: radial gradient ([centerColor] → white peripherally) masked by the bg shape.
     *
     * The mask drawable is rasterized **fit-into** the same [widthPx]×[heightPx] box (preserve aspect, centered).
     *
     * @param widthPx target width in pixels
     * @param heightPx target height in pixels
     * @param verticalShiftFraction shifts the gradient origin down along the vertical axis.
     */
    fun createMaskedRadialGradientDrawable(
        context: Context,
        widthPx: Int,
        heightPx: Int,
        centerColor: Int,
        verticalShiftFraction: Float = DEFAULT_VERTICAL_SHIFT_FRACTION,
    ): BitmapDrawable? {
        // Bitmap.createBitmap throws on non-positive sizes, so an unmeasured view gets null
        // instead.
        if (widthPx <= 0 || heightPx <= 0) return null
        val maskDrawable =
            AppCompatResources.getDrawable(context, R.drawable.night_light_bg_mask)
                ?: return null
        val maskBitmap = rasterizeMaskFitCenter(maskDrawable, widthPx, heightPx)

        val output = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val cx = widthPx / 2f
        // For height 1000 and shift 0.08, cy = 500 + 80 = 580.
        val cy = heightPx / 2f + heightPx * verticalShiftFraction
        // The radius reaches the farthest corner, so the gradient fades fully to white only there.
        // For 1000×1000 with cy 580, that is a top corner: hypot(500, 580) ≈ 765.8.
        val maxRadius = maxDistanceToCorners(cx, cy, widthPx, heightPx)
        val gradientPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = RadialGradient(
                cx,
                cy,
                maxRadius,
                centerColor,
                Color.WHITE,
                Shader.TileMode.CLAMP,
            )
        }
        canvas.drawRect(0f, 0f, widthPx.toFloat(), heightPx.toFloat(), gradientPaint)

        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // DST_IN keeps the gradient only where the mask has alpha and scales the result by the
            // mask's alpha.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        // The mask was rasterized to the same size as the output, so it is drawn at the origin
        // without scaling.
        canvas.drawBitmap(maskBitmap, 0f, 0f, maskPaint)

        return BitmapDrawable(context.resources, output)
    }

    /**
     * Draws [maskDrawable] at intrinsic size, then scales/translates with **fitCenter** into the target box.
     * Falls back to [toBitmap] when the drawable has no positive intrinsic dimensions.
     */
    private fun rasterizeMaskFitCenter(
        maskDrawable: Drawable,
        targetWidth: Int,
        targetHeight: Int,
    ): Bitmap {
        val drawable = maskDrawable.mutate()
        val iw = drawable.intrinsicWidth
        val ih = drawable.intrinsicHeight
        if (iw <= 0 || ih <= 0) {
            // Without an intrinsic size the mask is stretched to fill the whole box, so aspect
            // ratio is not preserved here.
            return maskDrawable.toBitmap(targetWidth, targetHeight)
        }
        val out = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        // Margins left around the fitted mask stay transparent, so DST_IN clears the gradient
        // there.
        out.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(out)
        // Fit-center scale: 200×100 into 400×400 gives scale 2, a 400×200 image, tx 0 and ty 100.
        val scale = min(
            targetWidth.toFloat() / iw.toFloat(),
            targetHeight.toFloat() / ih.toFloat(),
        )
        val tx = (targetWidth - iw * scale) / 2f
        val ty = (targetHeight - ih * scale) / 2f
        val save = canvas.save()
        canvas.translate(tx, ty)
        try {
            canvas.scale(scale, scale)
            drawable.setBounds(0, 0, iw, ih)
            drawable.draw(canvas)
        } finally {
            // Runs even if draw throws, undoing the translate and scale.
            canvas.restoreToCount(save)
        }
        return out
    }

    private fun maxDistanceToCorners(cx: Float, cy: Float, w: Int, h: Int): Float {
        val dTl = hypot(cx.toDouble(), cy.toDouble()).toFloat()
        val dTr = hypot((w - cx).toDouble(), cy.toDouble()).toFloat()
        val dBl = hypot(cx.toDouble(), (h - cy).toDouble()).toFloat()
        val dBr = hypot((w - cx).toDouble(), (h - cy).toDouble()).toFloat()
        return maxOf(dTl, dTr, dBl, dBr)
    }
}
