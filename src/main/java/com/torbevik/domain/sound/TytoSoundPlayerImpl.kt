/*
 * Plays short DTMF key tones for the keypad characters 0 to 9, * and # through one ToneGenerator
 * on the voice-call stream at volume 100.
 */
package com.torbevik.domain.sound

import android.media.AudioManager
import android.media.ToneGenerator

class TytoSoundPlayerImpl : TytoSoundPlayer {
    private val toneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, 100)
    private val dtmfToneMap = mapOf(
        "0" to ToneGenerator.TONE_DTMF_0,
        "1" to ToneGenerator.TONE_DTMF_1,
        "2" to ToneGenerator.TONE_DTMF_2,
        "3" to ToneGenerator.TONE_DTMF_3,
        "4" to ToneGenerator.TONE_DTMF_4,
        "5" to ToneGenerator.TONE_DTMF_5,
        "6" to ToneGenerator.TONE_DTMF_6,
        "7" to ToneGenerator.TONE_DTMF_7,
        "8" to ToneGenerator.TONE_DTMF_8,
        "9" to ToneGenerator.TONE_DTMF_9,
        "*" to ToneGenerator.TONE_DTMF_S,
        "#" to ToneGenerator.TONE_DTMF_P
    )

    override fun playTone(toneStr: String) {
        // Any other string finds no entry and plays nothing, including multi-character strings and
        // an empty one.
        dtmfToneMap[toneStr]?.let { dtmfTone ->
            toneGenerator.stopTone()
            toneGenerator.startTone(dtmfTone, 200)
        }
    }
}
