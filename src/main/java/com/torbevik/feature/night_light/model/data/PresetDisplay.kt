/*
 * Derives display values for a PresetItem: a title with a sound-based fallback, a timer summary,
 * device brightness and volume percentages, and a preview color. The preview uses full saturation
 * and an HSV value equal to the render wire brightness divided by 1000, so a wire value of 500
 * gives half value.
 */
package com.torbevik.feature.night_light.model.data

import android.graphics.Color
import com.torbevik.R
import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.model.NightLightState
import com.torbevik.feature.night_light.model.NightLightUiRanges
import com.torbevik.ui.helper.getTytoString

/** UI / dialog fallback when [PresetItem.presetName] is blank. */
fun PresetItem.fallbackDisplayTitle(): String =
    if (isSoundEnabled()) {
        // soundId is 1-based, so 1 picks SOUND_NAMES[0]. An id of 0 or one past the end of the
        // list shows the sound-off string.
        NightLightState.SOUND_NAMES.getOrNull(soundId - 1)
            ?: getTytoString(R.string.NIGHT_LIGHT_SOUND_OFF)
    } else {
        getTytoString(R.string.NIGHT_LIGHT_SOUND_OFF)
    }

/**
 * A null or whitespace-only name uses the fallback. Otherwise the name is shown trimmed, so " Nap
 * " becomes "Nap".
 */
fun PresetItem.displayTitle(): String =
    if (presetName?.trim().isNullOrEmpty()) fallbackDisplayTitle() else presetName!!.trim()

fun PresetItem.durationSummary(): String =
    if (isTimerEnabled() && timerMinutes >= 0 && timerMinutes != 0) {
        getTytoString(R.string.NIGHT_LIGHT_PRESET_DURATION, timerMinutes)
    } else {
        getTytoString(R.string.NIGHT_LIGHT_NO_TIMER)
    }

/**
 * Brightness / volume percent to send to the device; the manager is not consulted.
 */
fun PresetItem.deviceLightBrightnessForManager(manager: INightLightManager): Int =
    brightnessPct()

fun PresetItem.deviceVolumeForManager(manager: INightLightManager): Int =
    volumePct()

/** Solid hue preview color. Uses [NightLightUiRanges.brightnessWireForColorRender]. */
fun PresetItem.solidPreviewArgb(): Int =
    Color.HSVToColor(
        floatArrayOf(
            effectiveSolidHue().toFloat(),
            1f.coerceIn(0f, 1f),
            NightLightUiRanges.brightnessWireForColorRender(brightnessPct()) / 1000f
        )
    )
