package com.torbevik.web_rtc.chimeNativeSdk.quality.domain

/**
 * Audio side of a participant snapshot. The default describes good audio.
 */
internal data class TytoChimeAudioQuality(
    val isAudioQualityBad: Boolean = false,
)
