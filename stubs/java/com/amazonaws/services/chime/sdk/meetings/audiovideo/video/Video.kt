// Stand-in for the Amazon Chime SDK for Android, which no registry serves: written from the project's callers.
// No media: a meeting session starts and stops, and tells its observers.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

/** One video frame; the stand-in makes none. */
class VideoFrame

/** How downstream processing should treat a source's frames. */
enum class VideoContentHint { None, Motion, Detail, Text }

/** Receives video frames; the stand-in makes no frames. */
interface VideoSink {
    fun onVideoFrameReceived(frame: VideoFrame)
}

/** Gives video frames to the sinks added to it. */
interface VideoSource {
    fun addVideoSink(sink: VideoSink)
    fun removeVideoSink(sink: VideoSink)
    val contentHint: VideoContentHint
}

/** A remote attendee's video stream; the stand-in has none. */
class RemoteVideoSource

enum class VideoPauseState { Unpaused, PausedForPoorConnection }

enum class VideoScalingType { AspectFill, AspectFit, AspectBalanced }

/** A video tile: one attendee's (or one content share's) video. */
data class VideoTileState(
    val tileId: Int,
    val attendeeId: String,
    val pauseState: VideoPauseState,
    val isLocalTile: Boolean,
    val isContent: Boolean,
)

interface VideoTileObserver {
    fun onVideoTileAdded(tileState: VideoTileState)
    fun onVideoTileRemoved(tileState: VideoTileState)
    fun onVideoTilePaused(tileState: VideoTileState)
    fun onVideoTileResumed(tileState: VideoTileState)
    fun onVideoTileSizeChanged(tileState: VideoTileState)
}
