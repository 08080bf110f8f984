package com.torbevik.domain.offline

/**
 * True for checkup types played back as audio. The match is case-sensitive.
 */
fun String.isAudioPlayBackCheckupType(): Boolean {
    return this == "AUDIO"
            || this == "LUNGS"
            || this == "HEART_RATE"
            || this == "HEART"
}
