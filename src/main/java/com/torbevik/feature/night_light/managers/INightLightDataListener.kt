/*
 * Listener that the night light manager notifies as device state changes. Each setting change has
 * its own callback, and the timer and playback source are also reported as state. The manager also
 * passes on disconnects, edits made on the device itself, and raw list payloads.
 */
package com.torbevik.feature.night_light.managers

import com.torbevik.feature.night_light.model.MbzDeviceLocalDateTime
import com.torbevik.feature.night_light.model.data.LightOption
import com.torbevik.feature.night_light.model.data.SoundOption

interface INightLightDataListener {
    fun onDataUpdated()
    fun onVolumeChanged(volume: Int)
    fun onBrightnessChanged(brightness: Int)
    fun onLightChanged(lightOption: LightOption)
    fun onSoundChanged(soundOption: SoundOption)
    fun onTimerChanged(stopTimeHour: Int, stopTimeMinute: Int)
    /**
     * Members with empty default bodies are optional, so an implementer must override only
     * onDataUpdated, the five change callbacks above and onSoundFmPlaybackState.
     */
    fun onChildLockChanged(enabled: Boolean) {}
    fun onLightStateChanged(isOn: Boolean) {}
    /** Playback source reported by the device. */
    fun onPlaybackSourceChanged(source: MbzPlaybackSource) {}
    fun onDeviceDisconnected() {}
    fun onRoutineEditedExternallyOnDevice() {}
    /**
     * The list callbacks hand over each payload as a hex string without parsing it.
     */
    fun onMusicListReceived(hex: String) {}
    fun onNoiseListReceived(hex: String) {}
    fun onNatureListReceived(hex: String) {}
    fun onLightListReceived(hex: String) {}
    fun onSoundFmPlaybackState(isMusic: Boolean, isOn: Boolean)
    /** Sleep timer state reported by the device. */
    fun onTimerStateChanged(timerOn: Boolean, hour: Int, minute: Int, second: Int) {}
    /** Device time read back from the device. */
    fun onMbz265DeviceTimeReadResult(time: MbzDeviceLocalDateTime?) {}
}
