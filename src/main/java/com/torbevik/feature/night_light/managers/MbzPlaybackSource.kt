package com.torbevik.feature.night_light.managers

/**
 * Playback source of the device: music (`0`) or Bluetooth (`1`).
 */
enum class MbzPlaybackSource {
    MUSIC,
    BT,
    ;

    /**
     * The raw value is the ordinal, so MUSIC must stay first. An unknown raw decodes as MUSIC.
     */
    val raw: Int
        get() = ordinal

    companion object {
        fun fromRaw(raw: Int): MbzPlaybackSource =
            entries.firstOrNull { it.raw == raw } ?: MUSIC
    }
}
