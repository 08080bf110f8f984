package com.torbevik.web_rtc.chimeNativeSdk

import com.amazonaws.services.chime.sdk.meetings.audiovideo.AudioVideoFacade
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType

/**
 * Keeps the audio output device that the user chose, so it can be shown and restored.
 */
class AudioDeviceManager(private val audioVideo: AudioVideoFacade) {
    private var device: MediaDevice? = audioVideo.getActiveAudioDevice()

    /**
     * The chosen device, or the one the session uses when none was chosen yet. Null only while the
     * session has no audio device.
     */
    val activeAudioDevice: MediaDevice?
        get() = device ?: audioVideo.getActiveAudioDevice()

    fun setActiveAudioDevice(mediaDevice: MediaDevice) {
        device = mediaDevice
    }

    /**
     * Called when the device list changes. The chosen device stays while it is still listed;
     * otherwise the session's current device (or the first listed one) is chosen in its place.
     * Devices of type OTHER are never chosen.
     */
    fun reconfigureActiveAudioDevice() {
        val devices = audioVideo.listAudioDevices().filter { it.type != MediaDeviceType.OTHER }
        val current = device
        if (current != null && current in devices) return
        val next = audioVideo.getActiveAudioDevice()?.takeIf { it in devices } ?: devices.firstOrNull() ?: return
        audioVideo.chooseAudioDevice(next)
        device = next
    }
}
