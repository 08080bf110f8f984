// Stand-in for the Amazon Chime SDK for Android, which no registry serves: written from the project's callers.
// No media: a meeting session starts and stops, and tells its observers.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.contentshare

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.VideoSource

/** What is shared: a video source, e.g. a screen capture. */
class ContentShareSource {
    var videoSource: VideoSource? = null
}

/** Why a content share stopped. */
class ContentShareStatus

interface ContentShareObserver {
    fun onContentShareStarted()
    fun onContentShareStopped(status: ContentShareStatus)
}
