/*
 * Renders a circular preview whose icon shows a catalogue sound and whose oval background is a
 * top-to-bottom two-colour gradient showing a light setting. bindTrip and bindPreset each look up
 * a sound option and fall back to the generic night light sound drawable when its imageId is 0.
 * They then pick the gradient colours from the light mode, while bindSoundAndColor takes the
 * drawable and colour directly. Every path ends in setDiskGradientColors, which replaces the fill
 * view's background on each call, so the most recent bind decides what is shown.
 */
package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.torbevik.R
import com.torbevik.databinding.ViewNightLightSoundLightCircleBinding
import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.managers.MbzTripSchedule
import com.torbevik.feature.night_light.model.NightLightNaturalLightPreview
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.feature.night_light.model.data.PresetItem
import com.torbevik.feature.night_light.model.data.PresetMbzLightSubTab
import com.torbevik.feature.night_light.model.data.brightnessPct
import com.torbevik.feature.night_light.model.data.effectiveColorTemperature
import com.torbevik.feature.night_light.model.data.effectiveSolidHue
import com.torbevik.feature.night_light.model.data.presetMbzLightSubTab
import com.torbevik.feature.night_light.uielements.routine.NightLightRoutineFormatters
import kotlin.math.roundToInt

/**
 * 声与光圆形小图：圆心音频图标 + 底部光晕。
 */
class NightLightSoundLightCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this FrameLayout at construction, so the icon and fill views exist
     * before any bind call.
     */
    private val binding = ViewNightLightSoundLightCircleBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindTrip(trip: MbzTripSchedule) {
        // The trip's track id is mapped to a catalogue option, and an imageId of 0 means that
        // option has no image of its own.
        val catalogId = NightLightRoutineFormatters.catalogTrackIdFromTrip(trip)
        val so = NightLightState.catalogSoundOption(catalogId)
        val soundRes = if (so.imageId != 0) so.imageId else R.drawable.night_light_sound
        binding.nightLightCircleSoundIcon.setImageResource(soundRes)
        applyLightDisk(trip)
    }

    /** 与 [bindTrip] 相同的圆心图标与底部光晕，数据来自预设 [PresetItem]（含色温预览）。 */
    fun bindPreset(preset: PresetItem) {
        // Preset sound ids are clamped into 1..36 before the lookup, so 0 looks up 1 and 40 looks
        // up 36.
        val soundId = preset.soundId.coerceIn(1, 36)
        val so = NightLightState.catalogSoundOption(soundId)
        val soundRes = if (so.imageId != 0) so.imageId else R.drawable.night_light_sound
        binding.nightLightCircleSoundIcon.setImageResource(soundRes)
        // Natural-light presets preview their colour temperature, while solid and dynamic presets
        // share one path that previews a hue at full saturation.
        when (preset.presetMbzLightSubTab()) {
            PresetMbzLightSubTab.NATURAL -> {
                val temp = preset.effectiveColorTemperature()
                val core = NightLightNaturalLightPreview.colorTemperaturePreviewArgb(temp)
                setDiskGradientColors(
                    adjustAlpha(core, 0.2f),
                    core,
                )
            }
            PresetMbzLightSubTab.SOLID, PresetMbzLightSubTab.DYNAMIC -> {
                // The brightness wire value is divided by 10 to get a percent, so 550 becomes 55,
                // and setDiskFromHsv then raises anything below 40.
                setDiskFromHsv(
                    hue = preset.effectiveSolidHue(),
                    saturationPercent = 100f.coerceIn(0f, 100f),
                    brightnessPercent = NightLightUiRanges.brightnessWireForColorRender(
                        preset.brightnessPct(),
                    )
                        .toFloat() / 10f,
                )
            }
        }
    }

    /**
     * For callers that already hold a drawable and a colour: the top gets alpha 51 of 255 (0.2),
     * and the bottom keeps the colour as given, including its own alpha.
     */
    fun bindSoundAndColor(soundDrawableRes: Int, centerArgb: Int) {
        binding.nightLightCircleSoundIcon.setImageResource(soundDrawableRes)
        setDiskGradientColors(
            centerColor = adjustAlpha(centerArgb, 0.2f),
            edgeColor = centerArgb,
        )
    }

    private fun applyLightDisk(trip: MbzTripSchedule) {
        // Each branch sets both gradient stops. The fixed-colour modes use alpha 0.2 at the top,
        // while the HSV modes go through setDiskFromHsv, which uses 0.15.
        when (trip.lightMode) {
            MbzLightMode.COLOR_TEMPERATURE -> {
                val core = NightLightNaturalLightPreview.colorTemperaturePreviewArgb(trip.colorTemperature)
                setDiskGradientColors(
                    centerColor = adjustAlpha(core, 0.2f),
                    edgeColor = core,
                )
            }
            MbzLightMode.SUNRISE -> {
                val sunrise = Color.parseColor("#EDA576")
                setDiskGradientColors(
                    centerColor = adjustAlpha(sunrise, 0.2f),
                    edgeColor = sunrise,
                )
            }
            MbzLightMode.SUNSET -> {
                val sunset = Color.parseColor("#E78156")
                setDiskGradientColors(
                    centerColor = adjustAlpha(sunset, 0.2f),
                    edgeColor = sunset,
                )
            }
            MbzLightMode.COLOR, MbzLightMode.BREATH, MbzLightMode.CHANGE -> {
                // Saturation arrives scaled by 10 and is clamped to 0..100 percent, so 750 gives
                // 75 and 1200 gives 100.
                val s = (trip.saturation / 10f).coerceIn(0f, 100f)
                val v = (NightLightUiRanges.brightnessWireForColorRender(trip.brightness))
                    .toFloat() / 10f
                setDiskFromHsv(trip.hue, s, v)
            }
        }
    }

    /** HSV 预览色：顶部为 15% 透明度的该色，底部为不透明原色；亮度至少 40%。 */
    private fun setDiskFromHsv(hue: Int, saturationPercent: Float, brightnessPercent: Float) {
        // Hue passes through as degrees, and brightness is floored at 40 percent. For example, 25
        // becomes 40, giving V = 0.4, so a dim setting never previews as near-black.
        val hsv = floatArrayOf(
            hue.toFloat(),
            saturationPercent / 100f,
            (brightnessPercent.coerceIn(40f, 100f)) / 100f,
        )
        val centerColor = Color.HSVToColor(hsv)
        setDiskGradientColors(
            centerColor = adjustAlpha(centerColor, 0.15f),
            edgeColor = centerColor,
        )
    }

    /**
     * Builds a new oval drawable on every call rather than changing the old one. The first colour
     * is the top stop and the second is the bottom stop.
     */
    private fun setDiskGradientColors(centerColor: Int, edgeColor: Int) {
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(centerColor, edgeColor),
        ).apply {
            shape = GradientDrawable.OVAL
            // Draws a 1dp outline rounded to whole pixels, so density 2.75 gives 3 px.
            setStroke(
                (1 * resources.displayMetrics.density).roundToInt(),
                ContextCompat.getColor(context, R.color.white_10),
            )
        }
        binding.nightLightCircleFill.background = gradient
    }

    private fun adjustAlpha(color: Int, amount: Float): Int {
        // amount is a 0..1 fraction of full opacity: 0.15 gives 38 and 0.2 gives 51. The clamp
        // keeps out-of-range amounts within a valid alpha byte.
        val a = (255 * amount).roundToInt().coerceIn(0, 255)
        return ColorUtils.setAlphaComponent(color, a)
    }
}
