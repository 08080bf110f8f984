package com.torbevik.feature.night_light.activities

import com.torbevik.feature.night_light.managers.MbzLightMode
import com.torbevik.feature.night_light.managers.MbzPlaybackSource

/** Device state captured before a preview so it can be restored afterwards. */
internal data class NightLightPreviewRestoreSnapshot(
    val soundOn: Boolean,
    val lightOn: Boolean,
    val currentSoundId: Int,
    val deviceVolume: Int,
    val playbackSource: MbzPlaybackSource,
    val currentLightPosition: Int,
    val lightMode: MbzLightMode,
    val hue: Int,
    val saturation: Int,
    val deviceBrightness: Int,
    val colorTemperature: Int,
)
