// Stand-in for the Amazon Chime SDK for Android, which no registry serves: written from the project's callers.
// No media: a meeting session starts and stops, and tells its observers.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.metric

enum class ObservableMetric {
    audioSendPacketLossPercent, audioReceivePacketLossPercent,
    videoAvailableSendBandwidth, videoAvailableReceiveBandwidth, videoSendBitrate, videoSendPacketLossPercent,
    videoSendFps, videoSendRttMs, videoReceiveBitrate, videoReceivePacketLossPercent,
    contentShareVideoSendBitrate, contentShareVideoSendPacketLossPercent, contentShareVideoSendFps,
    contentShareVideoSendRttMs
}

interface MetricsObserver {
    fun onMetricsReceived(metrics: Map<ObservableMetric, Any>)
}
