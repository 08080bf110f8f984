/*
 * Contract for alert sounds and vibrations; by default a call plays the notification sound with no
 * vibration.
 */
package com.torbevik.utils

import com.torbevik.domain.models.RingtoneType
import com.torbevik.domain.models.VibroType

interface RingtoneHelper {

    fun playRingtone(allowVibrator: VibroType = VibroType.NONE, ringtoneType: RingtoneType = RingtoneType.NOTIFICATION_SOUND)
    fun isPlaying(): Boolean
    fun continuePlay()
    fun stopAll()
    fun vibrateOneShot(timeMils:Long)
    fun vibrateWave(vibroType: VibroType)
}
