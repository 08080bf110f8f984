/*
 * Plays a wizard screen's background video and controls the views layered over it. setupPlayer
 * picks a source, taking the remote file name first and otherwise the raw resource that getRawRes
 * resolves. While the video runs, the overlay views stay hidden; when playback ends, or after
 * repeated errors, they fade in and endListener is called at most once. For a finished,
 * non-looping video the views show at once, and the player appears only after seeking to the last
 * frame.
 */
package com.torbevik.ui.wizard.core.ui.ext

import android.view.View
import com.torbevik.TorbeVikApplication
import com.torbevik.ui.helper.fadeIn
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getRawId
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.ExoPlayerView
import com.torbevik.ui.wizard.core.model.VideoBg

fun VideoBg.setupPlayer(
    exoPlayerView: ExoPlayerView,
    views: List<View>,
    finished: Boolean,
    endListener: (() -> Unit)? = null
) {
    val rawRes = this.getRawRes()
    // With no source at all, the player is hidden, the views are shown and no listeners are
    // attached.
    if (rawRes == null && this.remoteFileName.isNullOrEmpty()) {
        exoPlayerView.gone()
        views.forEach { it.visible() }
        return
    }

    exoPlayerView.visible()
    // A looping video is replayed even when finished is true.
    if (playInLoop == true || !finished) {
        views.forEach {
            it.alpha = 0f
            it.invisible()
        }

        // Both listeners capture these. ended ensures the end handling runs once, whether the
        // video ends normally or errors run out.
        var errorCount = 0
        var ended = false
        if (remoteFileName.isNullOrEmpty().not()) {
            exoPlayerView.setStaticResourceName(remoteFileName!!)
        } else if (rawRes != null) {
            exoPlayerView.setRawRes(rawRes)
        }
        exoPlayerView.setEndListener listener@{
            if (ended) return@listener
            ended = true
            if (fadeInButtons == true) views.forEach { it.fadeIn() }
            endListener?.invoke()
        }
        exoPlayerView.setErrorListener listener@{
            if (!ended) {
                // Retry playback a limited number of times before treating the video as ended
                if (errorCount <= 5) {
                    // errorCount counts up from 0 and retries while it is at most 5, so there are
                    // six retries and the seventh error ends playback.
                    errorCount++
                    if (this.remoteFileName.isNullOrEmpty().not()) {
                        exoPlayerView.setStaticResourceName(this.remoteFileName!!)
                    } else if (rawRes != null) {
                        exoPlayerView.setRawRes(rawRes)
                    }
                    exoPlayerView.playWhenReady(true)
                } else {
                    ended = true
                    if (fadeInButtons == true) views.forEach { it.fadeIn() }
                    endListener?.invoke()
                }
            }
        }

        exoPlayerView.setLooped(playInLoop == true)
        exoPlayerView.playWhenReady(true)
    } else {
        views.forEach {
            it.visible()
        }
        // Hidden until the start listener has seeked to the end, so the first frame never flashes.
        exoPlayerView.gone()
        if (this.remoteFileName.isNullOrEmpty().not()) {
            exoPlayerView.setStaticResourceName(remoteFileName!!)
        } else if (rawRes != null) {
            exoPlayerView.setRawRes(rawRes)
        }
        exoPlayerView.playWhenReady(true)
        var started = false
        // Already watched: jump to the last frame and show it once playback starts
        exoPlayerView.setStartListener listener@{
            if (!started) {
                started = true
                exoPlayerView.seekToEnd(100)
                exoPlayerView.visible()
            }
        }
    }
}

fun VideoBg.getRawRes(): Int? {
    // The text before the first dot is used, so "intro.mp4" gives "intro"; a name without a dot is
    // used whole, and a null localFile returns null.
    localFile?.split(".")?.getOrNull(0)?.let {
        return TorbeVikApplication.instance.getRawId(it)
    }
    return null
}
