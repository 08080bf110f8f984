/*
 * Contract for a video controller: the source is set by Uri or URL and drawn on a SurfaceView. It
 * has defaults for show timeout and start position, show, hide and end callbacks, and lifecycle
 * forwarding.
 */
package com.torbevik.ui.base

import android.net.Uri
import android.view.SurfaceView

interface MediaController {
    fun setVideoUri(uri: Uri)
    fun setVideoUrl(url: String)
    fun setSurfaceView(surfaceView: SurfaceView)
    fun show(timeout: Int = DEFAULT_TIMEOUT)
    fun setStartPosition(startPosition: Int = DEFAULT_START_POSITION)
    fun getCurrentPosition(): Int
    fun isPlaying(): Boolean
    fun onShow(action: () -> Unit)
    fun onHide(action: () -> Unit)
    fun onVideoEnds(action: () -> Unit)
    fun onResume()
    fun onPause()
    fun onStart()
    fun onStop()

    companion object {
        const val DEFAULT_TIMEOUT = 3000
        const val DEFAULT_START_POSITION = 0
    }
}
