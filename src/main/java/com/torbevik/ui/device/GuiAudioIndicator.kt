/*
 * Enumerates audio indicator values; unlike the other enums here, it declares no Gson names.
 */
package com.torbevik.ui.device

enum class GuiAudioIndicator {
    OUT_OF_BAND, STRONG_PRESS, AUDIO_ARTIFACT, SPEECH, MOVEMENT, NO_ATTACH, NONE
}
