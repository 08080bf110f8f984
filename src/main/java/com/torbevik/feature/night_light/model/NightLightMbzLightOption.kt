package com.torbevik.feature.night_light.model

import androidx.annotation.DrawableRes
import com.torbevik.feature.night_light.managers.MbzLightMode

/** Tappable slot in the MBZ live-light grid. */
data class NightLightMbzLightOption(
    @DrawableRes val backgroundDrawable: Int,
    @DrawableRes val circleDrawable: Int,
    val hue: Int,
    /** App wire saturation 0..1000. */
    val saturationWire: Int,
    val lightMode: MbzLightMode = MbzLightMode.COLOR,
    /** App wire brightness. */
    val previewBrightnessWire: Int = 0,
) {
    /**
     * Only COLOR options expose a hue. Motion modes return null even though they store hue 0.
     */
    fun staticHueOrNull(): Int? = hue.takeIf { lightMode == MbzLightMode.COLOR }
}
