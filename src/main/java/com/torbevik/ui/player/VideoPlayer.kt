/*
 * Contract for a video player control: lifecycle forwarding, showing controls with a timeout,
 * setting the source by Uri or URL, and the start and current positions.
 */
package com.torbevik.ui.player

import android.net.Uri

interface VideoPlayer {
    fun onResume()
    fun onStart()
    fun onPause()
    fun onStop()
    fun show(timeout: Int = DEFAULT_TIMEOUT)

    fun setVideoUri(uri: Uri)
    fun setVideoUrl(url: String)

    fun setStartPosition(startPosition: Int = DEFAULT_START_POSITION)
    val currentPosition: Int

    companion object {
        const val DEFAULT_TIMEOUT = 3000
        const val DEFAULT_START_POSITION = 0
    }
}
