/*
 * Abstraction for playing a keypad tone named by a string.
 */
package com.torbevik.domain.sound

interface TytoSoundPlayer {
    fun playTone(tone: String)
}
