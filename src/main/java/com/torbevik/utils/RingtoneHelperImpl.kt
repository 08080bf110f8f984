/*
 * Plays alert sounds and vibrations through Android's ringtone and vibrator services. playRingtone
 * maps a RingtoneType to a sound Uri and passes it to playRingtoneSound. That method checks Do Not
 * Disturb, ring volume and call state to decide whether to play the sound, vibrate, or both. One
 * Ringtone is kept and reused while the same Uri is requested, and a new Uri frees the old one
 * first. The last Vibrator used is stored so stopAll can cancel it along with the sound.
 */
package com.torbevik.utils

import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import com.torbevik.R
import com.torbevik.domain.models.RingtoneType
import com.torbevik.domain.models.VibroType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule

class RingtoneHelperImpl(private val context: Context) : RingtoneHelper {
    private var ringtone: Ringtone? = null
    private var ringtoneUri: Uri? = null
    private var vibrator: Vibrator? = null

    override fun stopAll() {
        ringtone?.stop()
        vibrator?.cancel()
    }


    override fun playRingtone(allowVibrator: VibroType, ringtoneType: RingtoneType) {
        val uri = when (ringtoneType) {
            RingtoneType.TORBEVIK_LONG -> FileUtil.getResourceUri(R.raw.join_visit_alert)
            RingtoneType.TORBEVIK_SHORT -> FileUtil.getResourceUri(R.raw.join_visit_alert_short)
            RingtoneType.ANDROID_RINGTONE -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            RingtoneType.NOTIFICATION_SOUND -> {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }
            // NONE gives no Uri, so no sound plays, but the vibration step below still runs.
            RingtoneType.NONE -> null
        }

        playRingtoneSound(uri, allowVibrator)
    }

    private fun playRingtoneSound(uri: Uri?, vibroType: VibroType = VibroType.NONE) {
        val isDndMode = isDNDMode()
        val ringerVolume = getRingerVolume()

        // Under Do Not Disturb no sound is played at all.
        if (!isDndMode && uri != null) {
            initRingtone(uri)
            ringtone?.play()
        }

        if (vibroType != VibroType.NONE) {
            // Vibration happens only when the ring stream is below its maximum, Do Not Disturb is
            // on, or a call is active. Example: volume 5 of a maximum of 7 gives about 0.71, so
            // the device vibrates. At 7 of 7 the ratio is 1.0, and outside Do Not Disturb or a
            // call only the sound plays.
            if (ringerVolume < 1.0 || isDndMode || isInCall()) {
                //in case of device in DND mode and major vibration is required - use SHORT
                val vibroTypeVibe = if (isDndMode && vibroType == VibroType.LONG) {
                    VibroType.SHORT
                } else vibroType

                vibrateWave(vibroTypeVibe)
            }
        }
    }

    private fun initRingtone(uri: Uri) {
        // For the same Uri the existing Ringtone is kept, so repeated calls play it again instead
        // of creating a new one.
        if (ringtoneUri != uri) {
            if (ringtone != null) {
                TytoLogger.d(
                    TytoModule.TytoModuleGeneral,
                    "RingtoneHelper::initRingtone ringtone is not null. Freeing current ringtone"
                )
                // Stops the old sound and vibration before the reference is dropped; otherwise
                // that sound could keep playing with nothing left to stop it.
                free()
            }
            ringtone = RingtoneManager.getRingtone(context, uri)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ringtone?.audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setLegacyStreamType(AudioManager.STREAM_RING)
                    .build()

                // On API 26 and above this also turns the speakerphone on, which is a device-wide
                // audio setting.
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioManager.isSpeakerphoneOn = true
            } else {
                ringtone?.streamType = AudioManager.STREAM_RING
            }

            // Set only after setup, so the next call with this Uri reuses the Ringtone.
            ringtoneUri = uri
        }
    }

    override fun continuePlay() {
        ringtone?.play()
    }

    override fun isPlaying(): Boolean {
        return ringtone?.isPlaying ?: false
    }

    private fun free() {
        stopAll()
        ringtone = null
        vibrator = null
        ringtoneUri = null
    }

    private fun getRingerVolume(): Double {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING)
        // A muted ring stream returns 0.0; any other volume returns the current level over the
        // maximum, from above 0 up to 1.
        if (currentVolume < 1) {
            return 0.0
        }
        return (currentVolume.toDouble() / audioManager.getStreamMaxVolume(AudioManager.STREAM_RING))
    }

    private fun isInCall(): Boolean {
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return manager.mode == AudioManager.MODE_IN_CALL
    }


    /**
     * Always false below API 26. The priority-only and total-silence filters both count as Do Not
     * Disturb. If the NotificationManager is unavailable, the filter defaults to NONE, which also
     * counts.
     */
    private fun isDNDMode(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                when ((context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.currentInterruptionFilter
                    ?: NotificationManager.INTERRUPTION_FILTER_NONE) {
                    NotificationManager.INTERRUPTION_FILTER_PRIORITY,
                    NotificationManager.INTERRUPTION_FILTER_NONE -> true
                    else -> false
                }
    }

    override fun vibrateWave(vibroType: VibroType) {
        // Stored so stopAll can cancel this vibration.
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // vibrateTime is used as the waveform timing array, and repeat index -1 plays it once.
            vibrator?.vibrate(
                VibrationEffect.createWaveform(
                    vibroType.vibrateTime, -1
                )
            )
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(vibroType.vibrateTime, -1)
        }
    }

    override fun vibrateOneShot(timeMils: Long) {
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE, the device's default
            // strength.
            vibrator?.vibrate(
                VibrationEffect.createOneShot(
                    timeMils, -1
                )
            )
        } else {
            @Suppress("DEPRECATION")
            vibrator?.vibrate(timeMils)
        }
    }

}
