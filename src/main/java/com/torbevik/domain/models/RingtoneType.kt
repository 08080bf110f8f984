/*
 * Enumerates five ringtone choices for playback, one of them NONE.
 */
package com.torbevik.domain.models

enum class RingtoneType {
    NONE, ANDROID_RINGTONE, NOTIFICATION_SOUND, TORBEVIK_SHORT, TORBEVIK_LONG
}
