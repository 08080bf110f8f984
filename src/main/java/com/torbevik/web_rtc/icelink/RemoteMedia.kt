package com.torbevik.web_rtc.icelink

import android.content.Context
import android.view.View

/**
 * Media received from one remote peer, shown in [view]. audioStreamType is the Android stream
 * that plays the remote audio.
 */
class RemoteMedia(
    context: Context,
    val enableH264: Boolean,
    val disableAudio: Boolean,
    val disableVideo: Boolean,
    val aecContext: AecContext?,
    val audioStreamType: Int
) : fm.icelink.RemoteMedia() {

    val view: View = View(context)
}
