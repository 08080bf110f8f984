package com.torbevik.ui.online_exam

import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.amazonaws.services.chime.sdk.meetings.device.MediaDeviceType
import com.torbevik.R

/**
 * Icon of an audio output device in the conference's device picker.
 */
fun getImageForDeviceType(device: MediaDevice): Int = when (device.type) {
    MediaDeviceType.AUDIO_BLUETOOTH -> R.drawable.ic_bluetooth
    MediaDeviceType.AUDIO_WIRED_HEADSET -> R.drawable.ic_headset
    MediaDeviceType.AUDIO_HANDSET -> R.drawable.ic_phone
    else -> R.drawable.ic_speaker
}

/**
 * Title (string resource) of an audio output device in the conference's device picker.
 */
fun getTitleForDeviceType(device: MediaDevice): Int = when (device.type) {
    MediaDeviceType.AUDIO_BLUETOOTH -> R.string.AUDIO_DEVICE_BLUETOOTH
    MediaDeviceType.AUDIO_WIRED_HEADSET -> R.string.AUDIO_DEVICE_WIRED_HEADSET
    MediaDeviceType.AUDIO_HANDSET -> R.string.AUDIO_DEVICE_HANDSET
    else -> R.string.AUDIO_DEVICE_SPEAKER
}
